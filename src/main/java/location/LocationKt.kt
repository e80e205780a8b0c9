package location

import android.location.Location

/** The "latitude,longitude" form of a point, as the activities search sends it (geoPoint). */
fun Location.toCoordinateString(): String = "$latitude,$longitude"
