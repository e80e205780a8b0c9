/*
 * Zero-argument function that asks the held Koin scope for BoxRepository on every call. It uses
 * the stored qualifier and parameters and returns the result untyped.
 */
package app.boxmap.viewmodel

import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import app.voucher3.BoxRepository
import org.koin.core.scope.Scope

class BoxRepositoryProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override operator fun invoke(): Any? = scope.get(BoxRepository::class, qualifier, parameters)
}
