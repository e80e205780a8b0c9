/*
 * Sends the user to the retail login screen when onboarding finishes, launched from the tracker's
 * current activity; with no current activity nothing happens.
 */
package app.launch2

import contracts.OnboardingListener
import app.lifecycle.ActivityTracker
import app.navigation4.RetailLoginLauncher

class OnboardingStarter(
    private val activityProvider: ActivityTracker
) : OnboardingListener {

    override fun onFinish() {
        val currentActivity = activityProvider.currentActivity ?: return

        RetailLoginLauncher(currentActivity)
            .navigate()
    }
}
