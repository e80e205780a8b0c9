/*
 * Turns a product detail request into a flow of UI states: Loading first, then either Error
 * carrying the repository's reason or Success carrying the product. The flow builder runs its
 * block only when the flow is collected, so calling execute alone starts no request.
 */
package app.product.details

import app.products.search.ProductRepository
import app.util.Logger
import app.util.Result
import app.util.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import locale.LanguageManager
import product.Product

class LoadProductDetailsUseCase(
    private val languageManager: LanguageManager,
    private val repository: ProductRepository,
    private val logger: Logger
) {
    companion object {
        const val TAG = "LoadProductDetailsUseCase"
    }

    suspend fun execute(productId: String): Flow<UiState<Product>> {
        return flow {
            emit(UiState.Loading())
            // Country and language are read from languageManager when the flow is collected, not
            // when execute is called.
            when (val result =
                repository.fetchProductDetail(
                    productId,
                    country = languageManager.getCountryCode(),
                    language = languageManager.getCapitalizedLanguage()
                )) {
                is Result.Error -> {
                    val debugStringRequestParams = "productId=($productId), reason=(${result.reason})"
                    logger.logDebug(TAG, "Error when requesting with $debugStringRequestParams")
                    emit(UiState.Error(reason = result.reason))
                }
                is Result.Success -> {
                    emit(UiState.Success(result.data))
                }
            }
        }
    }
}
