/*
 * Holds activity detail fields that Moshi maps from the JSON keys named in each @Json annotation.
 * Description and booking flow must always be given; the other four default to null when absent.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * As a data class, its equals, hashCode and copy cover all six fields.
 */
data class ActivityDetailsAllOf (
    @Json(name = "description")
    val description: String,
    @Json(name = "beneficiaryBookingFlow")
    val beneficiaryBookingFlow: String,
    @Json(name = "partner")
    val partner: PartnerDetails? = null,
    @Json(name = "experiences")
    val experiences: List<Experience>? = null,
    @Json(name = "hasExtraNights")
    val hasExtraNights: Boolean? = null,
    @Json(name = "experienceAvailabilityRestrictions")
    val experienceAvailabilityRestrictions: List<ExperienceAvailabilityRestrictions>? = null
)
