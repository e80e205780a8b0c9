/*
 * Models one instant-bookable activity as Moshi reads it from JSON. Each property is bound to the
 * key named in its @Json annotation, and data class equality compares all eleven properties.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * The first eight properties have no default, so a Kotlin-aware Moshi adapter requires their keys.
 * peopleNumber, images and isBedbank may be absent and then stay null.
 */
data class ActivityInstantBooking(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "averageRating")
    val averageRating: Float,
    @Json(name = "reviewsNumber")
    val reviewsNumber: Int,
    @Json(name = "isReservable")
    val isReservable: Boolean,
    @Json(name = "experiences")
    val experiences: List<Experience>,
    @Json(name = "partner")
    val partner: Partner,
    @Json(name = "isInstantBooking")
    val isInstantBooking: Boolean,
    @Json(name = "peopleNumber")
    val peopleNumber: String? = null,
    @Json(name = "images")
    val images: List<Image>? = null,
    @Json(name = "isBedbank")
    val isBedbank: Boolean? = null
)
