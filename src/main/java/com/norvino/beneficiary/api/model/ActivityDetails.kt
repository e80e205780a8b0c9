/*
 * Holds the fuller activity form read through Moshi: the fields of Activity, with PartnerDetails
 * instead of Partner, plus description and beneficiaryBookingFlow.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * The last four properties are nullable with null defaults, and beneficiaryBookingFlow stays a
 * plain String.
 */
data class ActivityDetails(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "averageRating") val averageRating: Float,
    @Json(name = "reviewsNumber") val reviewsNumber: Int,
    @Json(name = "isReservable") val isReservable: Boolean,
    @Json(name = "experiences") val experiences: List<Experience>,
    @Json(name = "partner") val partner: PartnerDetails,
    @Json(name = "description") val description: String,
    @Json(name = "beneficiaryBookingFlow") val beneficiaryBookingFlow: String,
    @Json(name = "peopleNumber") val peopleNumber: String? = null,
    @Json(name = "images") val images: List<Image>? = null,
    @Json(name = "hasExtraNights") val hasExtraNights: Boolean? = null,
    @Json(name = "experienceAvailabilityRestrictions") val experienceAvailabilityRestrictions: List<ExperienceAvailabilityRestrictions>? = null
)
