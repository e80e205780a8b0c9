/*
 * Koin definition function: invoke constructs a ProductListUseCase from three lookups in
 * constructor order.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import product.list.ProductListUseCase
import org.koin.core.scope.Scope

/**
 * Builds a ProductListUseCase from language manager, product repository and logger, all resolved
 * by type.
 */
internal object ServiceProductListUseCaseFactory : (Scope, ParametersHolder) -> ProductListUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ProductListUseCase {
        // Each get(null, null) forwards no parameters; if one throws, the lookups after it are not
        // attempted.
        return ProductListUseCase(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
