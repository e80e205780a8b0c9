/*
 * Models an activity as a list entry read by Moshi. @param:Json puts each JSON key name on the
 * constructor parameter.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Unlike ActivityInstantBooking, isBedbank is required here, while averageRating and reviewsNumber
 * may be missing and default to null. experiences holds only BaseIdentity values, and partner is
 * the slimmer ActivityListPartner.
 */
data class ActivityListItem(
    @param:Json(name = "id")
    val id: String,
    @param:Json(name = "name")
    val name: String,
    @param:Json(name = "isInstantBooking")
    val isInstantBooking: Boolean,
    @param:Json(name = "isBedbank")
    val isBedbank: Boolean,
    @param:Json(name = "experiences")
    val experiences: List<BaseIdentity>,
    @param:Json(name = "partner")
    val partner: ActivityListPartner,
    @param:Json(name = "peopleNumber")
    val peopleNumber: String? = null,
    @param:Json(name = "averageRating")
    val averageRating: Float? = null,
    @param:Json(name = "reviewsNumber")
    val reviewsNumber: Int? = null,
    @param:Json(name = "images")
    val images: List<Image>? = null,
)
