/*
 * Describes where a banner leads: a required target string, plus optional listing-page filters and
 * a hub page, both defaulting to null.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BannerLandingTarget(
    @Json(name = "productListingPageFilters")
    val productListingPageFilters: ProductListingPageFilters? = null,
    @Json(name = "target")
    val target: String,
    @Json(name = "targetHubPage")
    val targetHubPage: String? = null
)
