/*
 * Opens the hub page for a stored campaign id on whatever activity the tracker reports as current.
 * setCampaignId must run before start.
 */
package app.campaign

import contracts.ErrorCallback
import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import hubpage.HubPageLauncher

class CampaignStarter(
    private val activityProvider: ActivityTracker,
) : ErrorCallback {

    /**
     * Null until setCampaignId runs; each later call replaces the id that start uses.
     */
    private var campaignId: String? = null

    override fun start() {
        // Fails when no campaign id was set or no activity is currently available
        campaignId?.let {
            activityProvider.currentActivity?.let { activity ->
                Navigable.launch(HubPageLauncher(activity, it))
            }
        } ?: throw IllegalAccessException("Must call setCampaignId() first")
    }

    override fun setCampaignId(campaignId: String) {
        this.campaignId = campaignId
    }
}
