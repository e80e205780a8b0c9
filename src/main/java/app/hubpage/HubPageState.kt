/*
 * Each hub page screen state is idle, loading (flagged when refreshing), or holding loaded page
 * data.
 */
package app.hubpage

import app.di.UiState
import app.hub.page.HubPageModel

sealed class HubPageState : UiState {

    object Idle : HubPageState()

    data class LoadingState(
        val isRefreshing: Boolean,
    ) : HubPageState()

    data class Success(
        val data: HubPageModel,
    ) : HubPageState()
}
