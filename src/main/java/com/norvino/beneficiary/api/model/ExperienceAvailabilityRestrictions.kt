/*
 * Moshi model holding one availability restriction as a single string value.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ExperienceAvailabilityRestrictions(
    @Json(name = "value")
    val value: String
)
