/*
 * Handles navigation callbacks by opening the registration screen from the currently tracked
 * activity, and does nothing when none is tracked.
 */
package navigation

import app.lifecycle.ActivityTracker
import contracts.NavigationCallback

internal class RegisterNavigator(
    private val activityProvider: ActivityTracker
) : NavigationCallback {

    /**
     * Login requests open register type four, and home requests open type one.
     */
    override fun openLogin() {
        activityProvider.currentActivity?.run {
            RegisterBeneficiaryCommand.openRegisterTypeFour(this).navigate()
        }
    }

    override fun openHome() {
        activityProvider.currentActivity?.run {
            RegisterBeneficiaryCommand.openRegisterTypeOne(this).navigate()
        }
    }
}
