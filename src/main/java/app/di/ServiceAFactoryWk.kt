package app.di

import args.Parameters
import scope.KoinScope
import shop.GetShopScreenConfigUseCase

/**
 * Builds a GetShopScreenConfigUseCase from the scope's product filter source and logger;
 * parameters are unused.
 */
internal object ServiceAFactoryWk : (KoinScope, Parameters) -> GetShopScreenConfigUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): GetShopScreenConfigUseCase {
        return GetShopScreenConfigUseCase(
            productFilterSource = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }
}
