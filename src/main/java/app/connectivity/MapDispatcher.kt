/*
 * Sends navigation actions to observers through a single-event LiveData and opens the home screens
 * through the two injected navigators. State changes are ignored. dispatch sets the value
 * directly, so it must run on the main thread. postEvent can be called from any thread.
 */
package app.connectivity

import androidx.lifecycle.LiveData
import app.livedata.combine.map
import app.redux.state.NorvinoState
import app.ui.SingleLiveEvent
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import contracts.ChooseLanguageListener
import contracts.Navigator
import navigation2.NavigationAction
import tabs.Tab

class MapDispatcher(
    private val homeNavigator: Navigator,
    private val retailModeHomeNavigator: ChooseLanguageListener,
) : ConnectivityObserver {

    private val eventSource = SingleLiveEvent<NavigationAction>()

    /**
     * The getter maps the source on every read; ScreenEventSelector returns each event unchanged
     * and logs it as a warning.
     */
    val events: LiveData<NavigationAction>
        get() = eventSource.map(ScreenEventSelector)

    fun openHome() {
        homeNavigator.navigate(Tab.ThirdTab)
    }

    fun openRetailHome() {
        retailModeHomeNavigator.onLanguageChosen()
    }

    override fun onStateChanged(oldState: NorvinoState?, newState: NorvinoState) {
        // Ignore
    }

    fun dispatch(screenEvent: NavigationAction) {
        eventSource.value = screenEvent
    }

    fun postEvent(screenEvent: NavigationAction) {
        eventSource.postValue(screenEvent)
    }

    private object ScreenEventSelector : (NavigationAction) -> NavigationAction {
        override fun invoke(value: NavigationAction) = value.also {
            Logger.logWarning(
                "NavigationBehaviour",
                "Received event $it"
            )
        }
    }

    companion object Factory
}
