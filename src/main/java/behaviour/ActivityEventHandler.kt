/*
 * ActivityEventBinding adds the offline bar and DialogEventBinding adds navigation only; both
 * return an empty list without a MapDispatcher.
 */
package behaviour

import app.connectivity.ConnectivityObserver
import app.navigation5.ScreenCallbacks

/**
 * Builds a legacy screen's [ScreenCallbacks] from the behaviours its view model holds
 * (`NorvinoBehaviourViewModel.getBehaviours()`); the screen forwards its lifecycle and navigation events to them.
 */
interface ActivityEventHandler {
    fun createBehaviours(behaviours: List<ConnectivityObserver>): List<ScreenCallbacks>
}
