/*
 * Moshi model of a partner: only the id is required, and city, region and certifications default
 * to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Partner(
    @Json(name = "id")
    val id: String,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "regionName")
    val regionName: String? = null,
    @Json(name = "certifications")
    val certifications: List<PartnerCertifications>? = null
)
