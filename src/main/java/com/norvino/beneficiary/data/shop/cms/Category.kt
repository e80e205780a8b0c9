/*
 * Describes a category tile with required image, label and target strings, plus an optional hub
 * page and listing filters that default to null when absent.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "image")
    val image: String,
    @Json(name = "label")
    val label: String,
    @Json(name = "target")
    val target: String,
    @Json(name = "targetHubPage")
    val targetHubPage: String? = null,
    @Json(name = "productListingPageFilters")
    val productListingPageFilters: ProductListingPageFilters? = null
)
