/*
 * Banner text and its colour, both required non-null strings in JSON.
 */
package com.norvino.beneficiary.domain.banners.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextBannerConfig(
    @Json(name = "value") val value: String,
    @Json(name = "color") val color: String
)
