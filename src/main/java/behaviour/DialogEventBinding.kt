/*
 * Does the same Koin lookup as ActivityEventBinding but never builds a ConnectivityViewBehaviour,
 * so no offline bar ever holds back a dialog's events.
 */
package behaviour

import androidx.fragment.app.FragmentActivity
import app.connectivity.ConnectivityObserver
import app.connectivity.MapDispatcher
import app.navigation5.EmptyScreenCallbacks
import app.navigation5.ScreenCallbacks
import navigation2.NavigationAction
import org.koin.core.context.GlobalContext

/**
 * The [ActivityEventHandler] of a legacy dialog: the navigation of the model's events, without the offline bar.
 * [eventFilter] sees each event first; returning true marks it handled.
 */
class DialogEventBinding(
    val activity: FragmentActivity,
    private val eventFilter: ((NavigationAction) -> Boolean)? = null
) : ActivityEventHandler {

    override fun createBehaviours(behaviours: List<ConnectivityObserver>): List<ScreenCallbacks> {
        // With no MapDispatcher among the observers, the dialog gets no callbacks.
        val navigation = behaviours.filterIsInstance<MapDispatcher>().firstOrNull() ?: return emptyList()
        // The result always holds exactly one callback. It is either the Koin-built navigation or
        // a fallback that only asks eventFilter.
        return listOf(
            GlobalContext.getOrNull()?.getOrNull<ScreenNavigationFactory>()?.create(activity, navigation, eventFilter)
                ?: object : EmptyScreenCallbacks() {
                    override fun onNextScreenEvent(screenEvent: NavigationAction) = eventFilter?.invoke(screenEvent) == true
                }
        )
    }
}
