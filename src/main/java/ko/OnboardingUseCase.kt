/*
 * At each call, opens the settings screen through ConfigsNavigator in the activity the tracker
 * reports as current.
 */
package ko

import app.lifecycle.ActivityTracker
import app.settings3.ConfigsNavigator

/**
 * Opens the settings of the app (ConfigsActivity) from the More tab.
 */
class OnboardingUseCase(
    private val activityTracker: ActivityTracker
) {
    /**
     * With no tracked current activity nothing is opened.
     */
    fun openSettings() {
        activityTracker.currentActivity?.let { ConfigsNavigator(it).navigate() }
    }
}
