/*
 * Maps an activity's JSON details, including bedbank data, price and images, onto one
 * Moshi-annotated data class. Eight fields are required constructor arguments, and the remaining
 * eight default to null when absent.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Unlike ActivityDetailsAllOf, experiences and partner are required here and use the
 * cancellation-policy and activity-or-experience partner types. Availability restrictions are
 * plain BaseValueModel items, and peopleNumber is held as text rather than a number.
 */
data class ActivityDetailsWithBedbankInfo (
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "averageRating")
    val averageRating: Float,
    @Json(name = "isReservable")
    val isReservable: Boolean,
    @Json(name = "description")
    val description: String,
    @Json(name = "beneficiaryBookingFlow")
    val beneficiaryBookingFlow: String,
    @Json(name = "experiences")
    val experiences: List<ExperienceWithCancellationPolicy>,
    @Json(name = "partner")
    val partner: ActivityOrExperiencePartnerDetails,
    @Json(name = "peopleNumber")
    val peopleNumber: String? = null,
    @Json(name = "reviewsNumber")
    val reviewsNumber: Int? = null,
    @Json(name = "hasExtraNights")
    val hasExtraNights: Boolean? = null,
    @Json(name = "experienceAvailabilityRestrictions")
    val experienceAvailabilityRestrictions: List<BaseValueModel>? = null,
    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: Int? = null,
    @Json(name = "bedbankData")
    val bedbankData: BedbankData? = null,
    @Json(name = "price")
    val price: Price? = null,
    @Json(name = "images")
    val images: List<Image>? = null
)
