/*
 * Turns a selected campaign id into hub page screen states. processEvents chains the refresh
 * trigger and the campaign id. Each new id starts a load through the use case and cancels any load
 * still running for the previous id. A loaded model becomes Success and a failed load becomes
 * Idle. While the id is still null, the state stays at the initial loading state.
 */
package app.hubpage

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.hub.page.HubPageModel
import app.hub.page.HubPageUseCase
import app.util.EmptyState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class HubPageViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val hubUseCase: HubPageUseCase,
) : StateFlowableViewModel<HubPageState>(application, dispatcherProvider) {

    /**
     * Starts null, so no load runs until setCampaignId supplies an id. Setting the same id again
     * emits nothing, since a StateFlow drops equal values.
     */
    private val campaignId = MutableStateFlow<String?>(null)
    private val refreshTrigger = MutableStateFlow(EmptyState)

    override suspend fun processEvents(coroutineScope: CoroutineScope) {
        refreshTrigger.flatMapLatest {
            campaignId
        }.flatMapLatest { campaignId ->
            // No campaign selected yet: nothing to load
            if (campaignId == null) emptyFlow()
            else hubUseCase.loadHubPage(campaignId = campaignId)
                .flowOn(scope)
                // On failure, fall back to the idle state; only this load ends, not the collection.
                .catch<HubPageModel?> { emit(null) }
        }.map<HubPageModel?, Pair<Boolean, HubPageModel?>> {
            // Tags every load result as not loading, so it is told apart from the onStart marker.
            false to it
        }.onStart {
            // Show the loading state until the first result arrives
            emit(true to null)
        }.collect { (isLoading, result) ->
            // Cancellation while updating the state is ignored
            try {
                stateFlowMutable.setState(when {
                        // Only the onStart marker reaches this branch, so the first load shows
                        // isRefreshing false.
                        isLoading -> HubPageState.LoadingState(isRefreshing = false)
                        result != null -> HubPageState.Success(result)
                        else -> HubPageState.Idle
                    }
                )
            } catch (e: CancellationException) {
            }
        }
    }

    fun refresh() {
        refreshTrigger.value = EmptyState
        // Only refresh produces isRefreshing true, and the next state the collection sets replaces
        // it.
        stateFlowMutable.setState(HubPageState.LoadingState(isRefreshing = true))
    }

    fun setCampaignId(campaignId: String) {
        this.campaignId.value = campaignId
    }

}
