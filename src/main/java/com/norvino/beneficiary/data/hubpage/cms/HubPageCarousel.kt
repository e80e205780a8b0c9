/*
 * Holds a carousel title, icon and applied-filter list, each required and non-null in JSON.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HubPageCarousel(
    @Json(name = "appliedFilters")
    val appliedFilters: List<AppliedFilter>,
    @Json(name = "icon")
    val icon: String,
    @Json(name = "title")
    val title: String
)
