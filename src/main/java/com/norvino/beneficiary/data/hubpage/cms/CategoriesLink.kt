/*
 * Holds a link whose filters, target and text are required, while targetHubPage may be absent or
 * null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesLink(
    @Json(name = "productListingPageFilters") val productListingPageFilters: ProductListingPageFilters,
    @Json(name = "target") val target: String,
    @Json(name = "targetHubPage") val targetHubPage: String?,
    @Json(name = "text") val text: String,
)
