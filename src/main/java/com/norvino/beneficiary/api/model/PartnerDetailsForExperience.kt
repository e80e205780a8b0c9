/*
 * Maps a partner's JSON fields through Moshi, binding each property to the key in its @Json
 * annotation; certifications come as a list of PartnerCertifications and coordinates as
 * BigDecimal.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Only city, name and address lack defaults; the other eight properties may be omitted and then
 * stay null.
 */
data class PartnerDetailsForExperience (

    @Json(name = "city")
    val city: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "address")
    val address: kotlin.String,

    @Json(name = "id")
    val id: kotlin.String? = null,

    @Json(name = "regionName")
    val regionName: kotlin.String? = null,

    @Json(name = "certifications")
    val certifications: kotlin.collections.List<PartnerCertifications>? = null,

    @Json(name = "postalCode")
    val postalCode: kotlin.String? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: kotlin.String? = null,

    @Json(name = "supplementalCharges")
    val supplementalCharges: kotlin.String? = null,

    @Json(name = "longitude")
    val longitude: java.math.BigDecimal? = null,

    @Json(name = "latitude")
    val latitude: java.math.BigDecimal? = null

)
