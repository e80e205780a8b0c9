package app.di

import args.Parameters
import product.list.ProductListUseCase
import scope.KoinScope

/**
 * Builds a ProductListUseCase from language manager, product repository and logger, all resolved
 * by type.
 */
internal object ServiceAFactoryNk : (KoinScope, Parameters) -> ProductListUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): ProductListUseCase {
        return ProductListUseCase(
            languageManager = scope.get(null, null),
            productRepository = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }
}
