package app.util3

import com.google.android.gms.maps.model.LatLng

/** Creates a coordinate string in the form "latitude,longitude". */
val LatLng.coordinateString: String
    get() = "$latitude,$longitude"
