/*
 * Product-details UI states: a loaded Product, loading, or empty; Loading and Empty are
 * singletons.
 */
package app.productdetails

import app.di.UiState
import product.Product

sealed class ProductDetailsState : UiState {
    data class Success(
        val product: Product
    ) : ProductDetailsState()

    object Loading : ProductDetailsState()
    object Empty : ProductDetailsState()
}
