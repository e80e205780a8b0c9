package app.util3

import android.location.Location

/** Creates a coordinate string in the form "latitude,longitude". */
val Location.coordinateString: String
    get() = "$latitude,$longitude"
