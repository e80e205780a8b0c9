/*
 * Describes an upcoming experience. Its identity, text, rating, components, partner and booking
 * details are required. People count, review count, restrictions and images are optional and
 * default to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * peopleNumber is kept as a String, while reviewsNumber is an Int, so the count must be parsed
 * before any arithmetic on it.
 */
data class UpcomingExperience(

    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "averageRating")
    val averageRating: Float,

    @Json(name = "components")
    val components: List<Component>,

    @Json(name = "partner")
    val partner: ActivityOrExperiencePartnerDetails,

    @Json(name = "booking")
    val booking: UpcomingExperienceBookingDetails,

    @Json(name = "peopleNumber")
    val peopleNumber: String? = null,

    @Json(name = "reviewsNumber")
    val reviewsNumber: Int? = null,

    @Json(name = "experienceAvailabilityRestrictions")
    val experienceAvailabilityRestrictions: List<BaseValueModel>? = null,

    @Json(name = "images")
    val images: List<Image>? = null
)
