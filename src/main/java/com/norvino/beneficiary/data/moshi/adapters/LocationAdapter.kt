/*
 * Converts a Location into a three-field LocationJson and back, so speed, accuracy, time and every
 * other field are lost on the round trip.
 */
package com.norvino.beneficiary.data.moshi.adapters

import android.location.Location
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** A searched place: only its provider, latitude and longitude are kept. */
class LocationAdapter {
    data class LocationJson(val provider: String?, val latitude: Double, val longitude: Double)

    @ToJson
    fun toJson(location: Location): LocationJson = LocationJson(location.provider, location.latitude, location.longitude)

    @FromJson
    fun fromJson(json: LocationJson): Location = Location(json.provider).apply {
        latitude = json.latitude
        longitude = json.longitude
    }
}
