/*
 * Nothing is looked up until invoke, and nothing is kept afterwards; a missing definition
 * therefore fails only when called, and whether calls share one repository depends on how the
 * scope defines it.
 */
package app.ratings

import app.voucher3.BoxRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves BoxRepository from the Koin scope on each call, using the stored qualifier and
 * parameters.
 */
class LazyServiceProviderBoxRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> BoxRepository {
    override fun invoke(): BoxRepository {
        return scope.get<BoxRepository>(
            clazz = BoxRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
