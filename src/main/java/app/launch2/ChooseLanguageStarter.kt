/*
 * Moves from language selection to the retail home screen once a language is picked, using the
 * activity the tracker reports as current; with none, nothing happens.
 */
package app.launch2

import contracts.ChooseLanguageListener
import app.lifecycle.ActivityTracker
import app.navigation4.RetailHomeLauncher

class ChooseLanguageStarter(
    private val activityProvider: ActivityTracker
) : ChooseLanguageListener {

    override fun onLanguageChosen() {
        val currentActivity = activityProvider.currentActivity ?: return

        RetailHomeLauncher(currentActivity)
            .navigate()
    }
}
