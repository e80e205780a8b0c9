package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * @param id the experience Id
 */
data class ExperienceRedeem (

    @Json(name = "id")
    val id: String

)
