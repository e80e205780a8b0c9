/*
 * Zero-argument function that asks the held Koin scope for ActivityCache2 on every call. It uses
 * the stored qualifier and parameters and returns the result untyped.
 */
package app.boxmap.viewmodel

import activities.ActivityCache2
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ActivityCacheProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override operator fun invoke(): Any? = scope.get(ActivityCache2::class, qualifier, parameters)
}
