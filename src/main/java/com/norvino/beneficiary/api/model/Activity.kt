/*
 * Holds one activity read from JSON through Moshi, with each @Json name matching its property
 * name.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Only peopleNumber and images are nullable, and both default to null.
 */
data class Activity(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "averageRating") val averageRating: Float,
    @Json(name = "reviewsNumber") val reviewsNumber: Int,
    @Json(name = "isReservable") val isReservable: Boolean,
    @Json(name = "experiences") val experiences: List<Experience>,
    @Json(name = "partner") val partner: Partner,
    @Json(name = "peopleNumber") val peopleNumber: String? = null,
    @Json(name = "images") val images: List<Image>? = null
)
