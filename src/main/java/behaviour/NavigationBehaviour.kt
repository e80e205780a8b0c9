/*
 * Exposes navigation destinations pushed through publishEvent or postEvent as screenEvents,
 * logging each one as it passes. State changes are ignored, so events come only from these
 * explicit calls.
 */
package behaviour

import contracts.Navigator
import androidx.lifecycle.LiveData
import app.livedata.map2
import app.navigation7.Destination
import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.ui.SingleLiveEvent

class NavigationBehaviour(
    homeNavigator: Navigator
): StateObserver {
    private val navigator: Navigator = homeNavigator
    private val screenEventSource = SingleLiveEvent<Destination>()

    // A new mapped LiveData is built on every access
    val screenEvents: LiveData<Destination>
        get() = screenEventSource.map2(EventLogger)

    companion object {
        private const val TAG = "NavigationBehaviour"
    }

    override fun onStateChanged(
        oldState: NorvinoState?,
        newState: NorvinoState
    ) {

    }

    /**
     * Uses the synchronous setter, so the caller is expected to be on the main thread; postEvent
     * uses the posted setter for callers on other threads.
     */
    fun publishEvent(screenEvent: Destination) {
        screenEventSource.setValue(screenEvent)
    }

    fun postEvent(screenEvent: Destination) {
        screenEventSource.postValue(screenEvent)
    }

    /**
     * [Function1] logging each [Destination] and forwarding it.
     */
    private object EventLogger: (Destination) -> Destination {
        /**
         * Logs at warning level and returns the destination unchanged, so the mapped stream
         * carries the same values.
         */
        override fun invoke(screenEvent: Destination): Destination {
            Logger.logWarning(TAG, "Received event $screenEvent")
            return screenEvent
        }
    }
}
