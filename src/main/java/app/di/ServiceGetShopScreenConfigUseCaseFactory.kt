/*
 * Koin definition function; each invoke makes a new GetShopScreenConfigUseCase from two
 * unqualified lookups.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import shop.GetShopScreenConfigUseCase

/**
 * Builds a GetShopScreenConfigUseCase from the scope's product filter source and logger;
 * parameters are unused.
 */
internal object ServiceGetShopScreenConfigUseCaseFactory : (Scope, ParametersHolder) -> GetShopScreenConfigUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetShopScreenConfigUseCase {
        // Lookups run in argument order, and the second is never attempted if the first throws.
        return GetShopScreenConfigUseCase(
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
