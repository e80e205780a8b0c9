/*
 * Starts the welcome screen from the activity ActivityTracker reports as current, and does nothing
 * when there is none.
 */
package app.navigation2

import app.routing.Launcher
import app.lifecycle.ActivityTracker
import app.navigation3.WelcomeActivityLauncher

class ActivityBoundLauncher(private val activityProvider: ActivityTracker) : Launcher {
    override fun launch() = activityProvider.currentActivity?.run {
        WelcomeActivityLauncher(this).navigate()
    } ?: Unit
}
