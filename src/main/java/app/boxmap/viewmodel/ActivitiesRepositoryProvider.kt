/*
 * Zero-argument function that asks the held Koin scope for ActivitiesRepository on every call. It
 * uses the stored qualifier and parameters and returns the result untyped.
 */
package app.boxmap.viewmodel

import activities.ActivitiesRepository
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class ActivitiesRepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override operator fun invoke(): Any? = scope.get(ActivitiesRepository::class, qualifier, parameters)
}
