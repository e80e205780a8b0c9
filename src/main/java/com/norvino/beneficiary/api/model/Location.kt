/*
 * Holds a place as read from or written to JSON by Moshi: city and address are required, while
 * region, postal code and coordinates are optional and default to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import java.math.BigDecimal

data class Location(
    /**
     * The place/city name.
     */
    @Json(name = "city")
    val city: String,
    /**
     * The address.
     */
    @Json(name = "address")
    val address: String,
    /**
     * The region/state/province name.
     */
    @Json(name = "regionName")
    val regionName: String? = null,
    @Json(name = "postalCode")
    val postalCode: String? = null,
    @Json(name = "longitude")
    val longitude: BigDecimal? = null,
    @Json(name = "latitude")
    val latitude: BigDecimal? = null
)
