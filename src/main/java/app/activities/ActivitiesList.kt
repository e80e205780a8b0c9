/*
 * Holds the refreshed Box alongside the full list and the plus list of activity items.
 */
package app.activities

import app.info.ListItemInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

data class ActivitiesList(
    val updatedBox: Box,
    val allActivities: List<ListItemInfo>,
    val plusActivities: List<ListItemInfo>
)
