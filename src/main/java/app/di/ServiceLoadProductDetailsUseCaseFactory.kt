/*
 * Koin definition function; invoke builds a new LoadProductDetailsUseCase from three lookups
 * evaluated left to right.
 */
package app.di

import app.product.details.LoadProductDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a LoadProductDetailsUseCase with the same three dependencies as ProductListUseCase,
 * resolved by type.
 */
internal object ServiceLoadProductDetailsUseCaseFactory : (Scope, ParametersHolder) -> LoadProductDetailsUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): LoadProductDetailsUseCase {
        // A missing binding at any position throws and skips the lookups after it.
        return LoadProductDetailsUseCase(
            scope.get(null, null),
            scope.get(null, null),
            scope.get(null, null),
        )
    }
}
