/*
 * Describes one category entry: image, label, target and listing filters are required, while
 * targetHubPage may be null or absent in JSON.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "image")
    val image: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "productListingPageFilters")
    val productListingPageFilters: ProductListingPageFilters,
    @Json(name = "target")
    val target: String,
    @Json(name = "targetHubPage")
    val targetHubPage: String?
)
