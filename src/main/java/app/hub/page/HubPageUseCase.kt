/*
 * Returns a campaign's hub page as a flow by passing the campaign id unchanged to the source's
 * loadFilterDetails.
 */
package app.hub.page

import app.filters.data.FilterDetailSource
import kotlinx.coroutines.flow.Flow

/**
 * Loads the hub page of a campaign from the hub-page source (the CMS document and its products).
 */
class HubPageUseCase(private val localDataSource: FilterDetailSource) {

    suspend fun loadHubPage(campaignId: String): Flow<HubPageModel> =
        localDataSource.loadFilterDetails(campaignId)
}
