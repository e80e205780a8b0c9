/*
 * Picks each activity pin's icon from two fields, the selected activity id and a selection flag.
 * New markers get their icon before they are drawn, and reused markers get it again on update. A
 * changed selection therefore shows the next time the cluster manager renders its items.
 */
package com.norvino.beneficiary.vouchers.legacy.system.map

import android.content.Context
import app.ui.UiHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.norvino.beneficiary.R
import maps.ActivityPosition

/**
 * Draws a box's activities as house pins; the selected activity's pin (while selection is enabled) is the
 * selected pin.
 */
class ExperienceClusterRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<ActivityPosition>
) : DefaultClusterRenderer<ActivityPosition>(context, map, clusterManager) {

    private var selectedActivityId: String? = null
    private var selectionEnabled = true

    fun setSelectedActivityId(activityId: String?) {
        selectedActivityId = activityId
        // Selecting an activity turns selection back on; passing null leaves the flag as it was.
        if (activityId != null) selectionEnabled = true
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
    }

    /**
     * Example: with selection on and the selected id equal to this item's id, this gives the
     * selected pin. With the flag off, every item gets the plain house pin.
     */
    private fun iconFor(item: ActivityPosition) = UiHelper.getPinIcon(
        context.applicationContext,
        if (selectionEnabled && item.activityId == selectedActivityId) R.drawable.ic_pin_location_house_selected
        else R.drawable.ic_pin_location_house
    )

    override fun onBeforeClusterItemRendered(item: ActivityPosition, markerOptions: MarkerOptions) {
        markerOptions.icon(iconFor(item))
    }

    override fun onClusterItemUpdated(item: ActivityPosition, marker: Marker) {
        marker.setIcon(iconFor(item))
    }
}
