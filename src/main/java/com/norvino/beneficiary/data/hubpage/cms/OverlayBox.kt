/*
 * Holds three required strings for an overlay box, read from JSON keys matching the property
 * names.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OverlayBox(
    @Json(name = "backgroundColor") val backgroundColor: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "title") val title: String
)
