/*
 * Turns a legacy activity's observers into screen callbacks: one ConnectivityViewBehaviour per
 * BoxStateSource, plus one navigation callback. All of them share the first MapDispatcher. The
 * navigation callback comes from a ScreenNavigationFactory in Koin's global context.
 * GlobalContext.getOrNull gives null before Koin starts, and getOrNull<ScreenNavigationFactory>
 * gives null when nothing is registered.
 */
package behaviour

import androidx.appcompat.app.AppCompatActivity
import app.connectivity.BoxStateSource
import app.connectivity.ConnectivityObserver
import app.connectivity.MapDispatcher
import app.navigation5.ConnectivityViewBehaviour
import app.navigation5.EmptyScreenCallbacks
import app.navigation5.ScreenCallbacks
import navigation2.NavigationAction
import org.koin.core.context.GlobalContext

/**
 * The [ActivityEventHandler] of a legacy activity: the offline bar for the model's connectivity source, then the
 * navigation of the model's events. [eventFilter] sees each event first; returning true marks it handled.
 */
class ActivityEventBinding(
    val activity: AppCompatActivity,
    private val eventFilter: ((NavigationAction) -> Boolean)? = null
) : ActivityEventHandler {

    override fun createBehaviours(behaviours: List<ConnectivityObserver>): List<ScreenCallbacks> {
        // Only the first MapDispatcher counts; with none, the activity gets no callbacks, not even
        // the offline bar.
        val navigation = behaviours.filterIsInstance<MapDispatcher>().firstOrNull() ?: return emptyList()
        // Without a registered screen navigation only the screen's own filter handles events.
        val navigationCallbacks = GlobalContext.getOrNull()?.getOrNull<ScreenNavigationFactory>()
            ?.create(activity, navigation, eventFilter)
            ?: object : EmptyScreenCallbacks() {
                // A null filter and a filter returning false both give false here, so the event
                // stays unhandled.
                override fun onNextScreenEvent(screenEvent: NavigationAction) = eventFilter?.invoke(screenEvent) == true
            }
        // The offline bar comes first: while it is showing it delays an event until it has slid out.
        return behaviours.filterIsInstance<BoxStateSource>().map { ConnectivityViewBehaviour(activity, it, navigation) } +
            navigationCallbacks
    }
}
