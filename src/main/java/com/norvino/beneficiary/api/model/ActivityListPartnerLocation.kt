/*
 * A list entry's partner location has a required city, and regionName defaults to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityListPartnerLocation(
    @Json(name = "city")
    val city: String,
    @Json(name = "regionName")
    val regionName: String? = null
)
