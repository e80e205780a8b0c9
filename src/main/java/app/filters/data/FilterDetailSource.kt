/*
 * Suspending source that streams hub page models for a given slug key.
 */
package app.filters.data

import app.hub.page.HubPageModel
import kotlinx.coroutines.flow.Flow

interface FilterDetailSource {

  suspend fun loadFilterDetails(slugKey: String): Flow<HubPageModel>

}
