package maps

import com.google.android.gms.maps.model.LatLng
import markers.PositionHolder

/**
 * Map item tied to an activity id; title and snippet are always empty.
 */
class ActivityPosition(
    override val position: LatLng,
    val activityId: String
) : PositionHolder {
    override val title: String = ""
    override val snippet: String = ""

    companion object
}
