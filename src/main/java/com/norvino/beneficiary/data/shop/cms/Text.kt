/*
 * Holds a colored text value, with both fields required as strings in JSON.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Text(
    @Json(name = "color")
    val color: String,
    @Json(name = "value")
    val value: String
)
