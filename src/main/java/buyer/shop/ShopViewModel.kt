/*
 * Loads the shop screen configuration and maps it to ShopState. refresh publishes Loading and
 * pokes a trigger flow. processEvents restarts the use-case flow on each trigger, caches every
 * emitted model in shop, and publishes Success for a non-null model or Failure for null.
 */
package buyer.shop

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.util.EmptyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import shop.GetShopScreenConfigUseCase
import shop.ShopModel
import java.util.concurrent.CancellationException

class ShopViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val shopUseCase: GetShopScreenConfigUseCase
) : StateFlowableViewModel<ShopState>(
    application,
    dispatcherProvider,
) {
    private var shop: ShopModel? = null

    private val refreshTrigger = MutableStateFlow<EmptyState>(EmptyState)


    fun refresh(){
        stateFlowMutable.setState(ShopState.Loading)
        // EmptyState never equals itself (EmptyResult), so the StateFlow sends it again and the
        // load restarts.
        refreshTrigger.tryEmit(EmptyState)
    }

    override suspend fun processEvents(coroutineScope: CoroutineScope) {
        refreshTrigger
            .flatMapLatest {
                shopUseCase
                    .execute()
                    .flowOn(scope)
                    .onStart {
                        // Idle shows only when nothing is cached. The first load goes Idle then
                        // Success, while a later refresh stays on Loading until the new model
                        // arrives.
                        if (shop == null) stateFlowMutable.setState(ShopState.Idle)
                    }
            }
            .onEach {
                // A null result clears the cache too, so the next load shows Idle again.
                shop = it
            }
            .collect {
                try {
                    if(it !=null){
                        stateFlowMutable.setState(ShopState.Success(it))
                    }else {
                        stateFlowMutable.setState(ShopState.Failure)
                    }
                }catch (e: CancellationException){
                    // cancellation is ignored here
                }
            }
    }
}
