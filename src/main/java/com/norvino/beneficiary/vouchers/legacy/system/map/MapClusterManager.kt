/*
 * Installs the experience renderer when the manager is built, so every later render of its items
 * goes through that renderer's icon rule.
 */
package com.norvino.beneficiary.vouchers.legacy.system.map

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import maps.ActivityPosition

/**
 * Clusters the activities of a box on the map; its renderer is an [ExperienceClusterRenderer].
 */
class MapClusterManager(context: Context, map: GoogleMap) : ClusterManager<ActivityPosition>(context, map) {

    init {
        renderer = ExperienceClusterRenderer(context, map, this)
    }

    /**
     * Runs [beforeClustering] (for the renderer's state) and clusters the items again for the camera's [zoom].
     */
    fun clusterAtZoom(zoom: Float, beforeClustering: () -> Unit) {
        // Runs first so renderer state, such as the selection, is set before cluster() renders the
        // markers again.
        beforeClustering()
        cluster()
    }
}
