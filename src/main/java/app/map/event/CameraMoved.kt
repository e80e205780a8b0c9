package app.map.event

import app.vouchers.rows.ItemType
import com.google.android.gms.maps.model.LatLng

/**
 * A camera move of the map, with the new and the old target and zoom.
 */
data class CameraMoved(
    val newTarget: LatLng?,
    val newZoom: Float?,
    val oldTarget: LatLng?,
    val oldZoom: Float?,
) : ItemType(1)
