/*
 * Pairs an activity id with its map coordinates, which may be absent.
 */
package app.map.event

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates

data class BoxMapLocation (
    val activityId: String,
    val coordinates: Coordinates?,
)
