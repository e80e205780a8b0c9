/*
 * Holds a required list of applied filters plus three string fields that may be null; the JSON
 * keys match the property names.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductListingPageFilters(
    @Json(name = "appliedFilters") val appliedFilters: List<AppliedFilter>,
    @Json(name = "hiddenFilters") val hiddenFilters: String?,
    @Json(name = "lockedFilters") val lockedFilters: String?,
    @Json(name = "preSelectedFilters") val preSelectedFilters: String?
)
