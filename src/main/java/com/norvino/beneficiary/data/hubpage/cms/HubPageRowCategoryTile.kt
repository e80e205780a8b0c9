/*
 * Describes one category tile in a hub page row: an image, an overlay box, product listing filters
 * and a target, with an optional target hub page.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HubPageRowCategoryTile(
    @Json(name = "image")
    val image: String,
    @Json(name = "overlayBox")
    val overlayBox: OverlayBox,
    @Json(name = "productListingPageFilters")
    val productListingPageFilters: ProductListingPageFilters,
    @Json(name = "target")
    val target: String,
    @Json(name = "targetHubPage")
    val targetHubPage: String?
)
