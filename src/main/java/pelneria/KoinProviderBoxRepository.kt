/*
 * Packages a BoxRepository lookup as a plain Kotlin function value, so consumers depend on () ->
 * BoxRepository rather than on the Koin scope.
 */
package pelneria

import app.voucher3.BoxRepository
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves a BoxRepository from the scope on every call, using the stored qualifier and
 * parameters.
 */
class KoinProviderBoxRepository(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> BoxRepository {
    override operator fun invoke(): BoxRepository {
        // No result is cached in this class.
        return scope.get(BoxRepository::class, qualifier, parameters)
    }
}
