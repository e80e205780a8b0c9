package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * The partner of an experience list entry
 *
 * @param location the partner's location
 */
data class ExperienceListPartner (

    @Json(name = "location")
    val location: ActivityListPartnerLocation

)
