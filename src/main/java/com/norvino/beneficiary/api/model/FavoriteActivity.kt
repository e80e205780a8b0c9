package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * activity data to be bookmarked
 *
 * @param activityId the bookmarked activity's id
 * @param language the language
 * @param brand the brand, if any
 * @param country the country, if any
 */
data class FavoriteActivity (

    @Json(name = "activityId")
    val activityId: String,

    @Json(name = "language")
    val language: String,

    @Json(name = "brand")
    val brand: String? = null,

    @Json(name = "country")
    val country: String? = null

)
