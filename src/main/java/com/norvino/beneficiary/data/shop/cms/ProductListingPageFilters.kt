/*
 * Holds a product listing's filter settings read from JSON: a required list of AppliedFilter, plus
 * hidden, locked and pre-selected filters as nullable strings.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductListingPageFilters(
        @Json(name = "appliedFilters")
        val appliedFilters: List<AppliedFilter>,
        @Json(name = "hiddenFilters")
        val hiddenFilters: String?,
        @Json(name = "lockedFilters")
        val lockedFilters: String?,
        @Json(name = "preSelectedFilters")
        val preSelectedFilters: String?
)
