/*
 * Pairs a banner's nested text settings with a background colour string, both required in JSON.
 */
package com.norvino.beneficiary.domain.banners.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeShippingConfig(
    @Json(name = "text") val text: TextBannerConfig,
    @Json(name = "backgroundColor") val backgroundColor: String
)
