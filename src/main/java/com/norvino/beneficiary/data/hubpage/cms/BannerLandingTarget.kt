/*
 * Holds an optional ProductListingPageFilters and two optional strings, target and targetHubPage,
 * each of which may be absent or null in the JSON.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerLandingTarget(
    @Json(name = "productListingPageFilters") val productListingPageFilters: ProductListingPageFilters?,
    @Json(name = "target") val target: String?,
    @Json(name = "targetHubPage") val targetHubPage: String?,
)
