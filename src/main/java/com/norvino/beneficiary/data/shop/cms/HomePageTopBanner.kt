/*
 * Holds one home-page top banner read from JSON: an optional BannerInfo, a required
 * BannerLandingTarget and a required image string.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomePageTopBanner(
    @Json(name = "bannerInfo")
    val bannerInfo: BannerInfo?,
    @Json(name = "bannerLandingTarget")
    val bannerLandingTarget: BannerLandingTarget,
    @Json(name = "image")
    val image: String
)
