/*
 * Receives a message string and treats it as a deep link, building a DeepLinkCommand on the
 * currently tracked activity and starting its navigation.
 */
package app.launch2

import app.lifecycle.ActivityTracker
import app.navigation12.DeepLinkCommand
import contracts.MessageCallback

/**
 * The splash's deep-link destination: hands the link to DeepLinkActivity (DeepLinkCommand), which routes it.
 * With no tracked current activity nothing is launched, as ChooseLanguageStarter does.
 */
class DeepLinkStarter(
    private val activityProvider: ActivityTracker
) : MessageCallback {

    override fun showMessage(message: String) {
        // Without an activity the link is dropped; nothing is kept for later.
        val currentActivity = activityProvider.currentActivity ?: return

        DeepLinkCommand(currentActivity, message)
            .navigate()
    }
}
