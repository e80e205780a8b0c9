/*
 * Holds two required strings, color and value, read from same-named JSON keys.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Text(
    @Json(name = "color") val color: String,
    @Json(name = "value") val value: String
)
