/*
 * Turns a product id into ProductDetailsState for the screen. Inside processEvents, the retry
 * trigger switches to the latest product id, skips null ids and loads each id through
 * LoadProductDetailsUseCase on the upper() dispatcher. Each UiState it emits is mapped and pushed
 * into stateFlowMutable. Because flatMapLatest is used, setting a new id cancels the load still
 * running for the previous one.
 */
package app.productdetails

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.dialog2.StateFlowableViewModel
import app.di.Bounds
import app.product.details.LoadProductDetailsUseCase
import app.util.EmptyState
import app.util.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import product.Product

class ProductDetailsViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val loadDetailsUseCase: LoadProductDetailsUseCase
) : StateFlowableViewModel<ProductDetailsState>(application, dispatcherProvider) {

    /**
     * Starts null so nothing loads until setProductId is called; filterNotNull drops that initial
     * value.
     */
    private val productId = MutableStateFlow<String?>(null)

    private val retryTrigger = MutableStateFlow<EmptyState>(EmptyState)

    fun setProductId(productId: String) {
        this.productId.value = productId
    }

    override suspend fun processEvents(scope: CoroutineScope) {
        viewModelScope.launch {
            // every retry trigger re-subscribes to the current product id and reloads its details
            retryTrigger
                .flatMapLatest { productId }
                .filterNotNull()
                .flatMapLatest { loadDetailsUseCase.execute(it) }
                .flowOn(dispatcherProvider.upper())
                .collect { state ->
                    val set = when (state) {
                        is UiState.Loading -> ProductDetailsState.Loading
                        is UiState.Success -> ProductDetailsState.Success(
                            product = state.data
                        )

                        is UiState.Error -> {
                            // An error carries nothing to show, so it is rendered as the Empty
                            // state.
                            ProductDetailsState.Empty
                        }
                    }
                    stateFlowMutable.setState(set)
                }
        }
    }

    fun retry() {
        retryTrigger.tryEmit(EmptyState)
    }
}
