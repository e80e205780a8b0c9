package events

import app.vouchers.rows.ItemType

/**
 * A tap on an activity row's heart: the activity, whether it was a favourite before the tap, and the row's position.
 */
class FavouriteClick(
    val boxId: String?,
    val activityId: String,
    val isFavourite: Boolean,
    position: Int
) : ItemType(position)
