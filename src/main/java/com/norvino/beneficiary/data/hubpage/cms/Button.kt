/*
 * Holds a button's background colour, border colour and Text, and all three must be non-null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "backgroundColor") val backgroundColor: String,
    @Json(name = "borderColor") val borderColor: String,
    @Json(name = "text") val text: Text,
)
