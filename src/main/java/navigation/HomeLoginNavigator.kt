/*
 * Acts as a loading callback: when loading ends, it sends the user home and then opens login.
 */
package navigation

import app.lifecycle.ActivityTracker
import contracts.LoadingCallback

internal class HomeLoginNavigator(
    private val activityProvider: ActivityTracker,
    private val goToHomeNavigator: Navigator
) : LoadingCallback {
    fun openLogin() {
        // Does nothing if no activity is currently tracked.
        activityProvider.currentActivity?.run {
            LoginCommand.create(this).navigate()
        }
    }

    override fun hideLoading() {
        goToHomeNavigator.goToHome()
        openLogin()
    }
}
