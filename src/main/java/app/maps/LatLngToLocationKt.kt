/*
 * Converts a map LatLng into an Android Location with the same coordinates.
 */
package app.maps

import android.location.Location
import com.google.android.gms.maps.model.LatLng

fun LatLng.toLocation(): Location = Location("").apply {
    longitude = this@toLocation.longitude
    latitude = this@toLocation.latitude
}
