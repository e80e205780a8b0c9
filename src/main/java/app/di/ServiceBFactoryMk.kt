package app.di

import app.product.details.LoadProductDetailsUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds a LoadProductDetailsUseCase with the same three dependencies as ProductListUseCase,
 * resolved by type.
 */
internal object ServiceBFactoryMk : (KoinScope, Parameters) -> LoadProductDetailsUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): LoadProductDetailsUseCase {
        return LoadProductDetailsUseCase(
            languageManager = scope.get(null, null),
            productRepository = scope.get(null, null),
            logger = scope.get(null, null),
        )
    }
}
