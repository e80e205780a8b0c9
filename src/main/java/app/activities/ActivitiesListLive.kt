/*
 * Pairs observable LiveData streams for the full activity list and the plus list.
 */
package app.activities

import androidx.lifecycle.LiveData
import app.info.ListItemInfo

data class ActivitiesListLive(
    val allActivitiesLive: LiveData<List<ListItemInfo>>,
    val plusActivitiesLive: LiveData<List<ListItemInfo>>
)
