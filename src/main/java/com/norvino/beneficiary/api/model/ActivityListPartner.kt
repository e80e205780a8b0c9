/*
 * Partner data for list entries has a required location, and certifications defaults to null when
 * absent.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityListPartner(
    @Json(name = "location")
    val location: ActivityListPartnerLocation,
    @Json(name = "certifications")
    val certifications: List<BaseValueModel>? = null
)
