package contracts

import navigation.NavigationTarget

/**
 * Opens the hub page of the campaign given to setCampaignId.
 */
interface ErrorCallback : NavigationTarget {
    fun start()

    fun setCampaignId(campaignId: String)
}
