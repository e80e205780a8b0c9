/*
 * Ignores the navigator it is given. When a current activity exists, it delegates to the
 * interface's own navigate with a ChooseLanguageNavigator for that activity, passing null if it is
 * not a FragmentActivity; with no current activity nothing runs.
 */
package app.navigation2

import app.routing.EventHandler
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTracker
import app.navigation3.ChooseLanguageNavigator
import app.navigation9.NavControllerNavigator

class FragmentActivityEventHandler(private val activityProvider: ActivityTracker) : EventHandler {
    override fun navigate(navigator: NavControllerNavigator) = activityProvider.currentActivity?.let {
        super.navigate(ChooseLanguageNavigator(it as? FragmentActivity))
    } ?: Unit
}
