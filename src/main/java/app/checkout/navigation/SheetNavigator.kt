/*
 * Hands a personal-info action to the inherited navigate, built from the current activity cast to
 * FragmentActivity or null if it is not one. Does nothing without a current activity.
 */
package app.checkout.navigation

import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTracker
import app.navigation9.NavControllerNavigator
import checkout.nav.GoToPersonalInfoAction
import navigators.SheetNavigable

class SheetNavigator(private val activityProvider: ActivityTracker) : SheetNavigable {

    override fun navigate(navigator: NavControllerNavigator?) {
        val activity = activityProvider.currentActivity
        if (activity != null) {
            super.navigate(GoToPersonalInfoAction(activity as? FragmentActivity))
        }
    }

}
