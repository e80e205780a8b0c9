package markers

import com.google.maps.android.clustering.ClusterItem

/**
 * A map item with a position, a title and a snippet: the item the maps-utils clustering places on the map.
 */
typealias PositionHolder = ClusterItem
