/*
 * Hands a summary action to the inherited navigate, built from the current activity cast to
 * FragmentActivity or null if it is not one. Does nothing without a current activity.
 */
package app.checkout.navigation

import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTracker
import app.navigation9.NavControllerNavigator
import checkout.nav.GoToSummaryAction
import navigators.DialogNavigable

class DialogNavigator(private val activityProvider: ActivityTracker) : DialogNavigable {

    override fun navigate(navigator: NavControllerNavigator?) {
        val activity = activityProvider.currentActivity
        if (activity != null) super.navigate(
            GoToSummaryAction(activity as? FragmentActivity),
        )
    }
}
