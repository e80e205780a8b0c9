/*
 * Wraps every ConnectivityBehaviour as an offline bar and the navigation behaviour as a
 * ScreenEventNavigator, all bound to the same activity.
 */
package behaviour

import androidx.appcompat.app.AppCompatActivity
import app.navigation7.Destination
import app.screen.ConnectivityViewBehaviour
import app.screen.ScreenBehaviour
import app.screen.ScreenEventNavigator

/**
 * The [ActivityDelegate] of a legacy sign-in screen: the offline bar for the model's connectivity behaviour, then
 * the navigation of the model's destinations. [interceptor] sees each destination first; returning true marks it
 * handled.
 */
class ActivityDelegateImpl(
    val activity: AppCompatActivity,
    private val interceptor: ((Destination) -> Boolean)? = null
) : ActivityDelegate {

    override fun createBehaviours(behaviours: List<StateObserver>): List<ScreenBehaviour> {
        // Only the first NavigationBehaviour is used. Without one, the screen gets no behaviours
        // at all, not even the offline bar, because ConnectivityViewBehaviour needs the
        // navigation.
        val navigation = behaviours.filterIsInstance<NavigationBehaviour>().firstOrNull() ?: return emptyList()
        // The offline bar comes first: while it is showing it delays a destination until it has slid out.
        return behaviours.filterIsInstance<ConnectivityBehaviour>().map { ConnectivityViewBehaviour(activity, it, navigation) } +
            ScreenEventNavigator(activity, navigation, interceptor)
    }
}
