/*
 * Models a hub page top banner: a required landing target and image, and a button that may be
 * null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HubPageTopBanner(
    @Json(name = "bannerLandingTarget")
    val bannerLandingTarget: BannerLandingTarget,
    @Json(name = "button")
    val button: Button?,
    @Json(name = "image")
    val image: String
)
