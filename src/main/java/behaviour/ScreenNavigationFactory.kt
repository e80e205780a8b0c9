/*
 * Being a fun interface, it can be registered in Koin as a lambda; both ActivityEventBinding and
 * DialogEventBinding look it up.
 */
package behaviour

import androidx.fragment.app.FragmentActivity
import app.connectivity.MapDispatcher
import app.navigation5.ScreenCallbacks
import navigation2.NavigationAction

/**
 * Builds the callbacks that carry out a legacy screen's navigation events (app.navigation5.ScreenEventHandler,
 * which opens every legacy screen). [ActivityEventBinding] takes it from Koin, so the screens do not depend on
 * one another at compile time.
 */
fun interface ScreenNavigationFactory {
    /**
     * eventFilter is passed through as given and may be null.
     */
    fun create(
        activity: FragmentActivity,
        navigation: MapDispatcher,
        eventFilter: ((NavigationAction) -> Boolean)?
    ): ScreenCallbacks
}
