/*
 * Adapts a map coordinate and an activity id to PositionHolder, giving empty title and snippet
 * strings.
 */
package maps

import com.google.android.gms.maps.model.LatLng
import markers.PositionHolder

class ActivityPosition(
    private val position: LatLng,
    val activityId: String
) : PositionHolder {
    override fun getPosition(): LatLng = position
    override fun getTitle(): String = ""
    override fun getSnippet(): String = ""

    companion object
}
