/*
 * Holds a promo code's display data read from JSON: background and border colours as strings, plus
 * a non-null Text value.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromoCodeInfo(
        @Json(name = "backgroundColor")
        val backgroundColor: String,
        @Json(name = "borderColor")
        val borderColor: String,
        @Json(name = "text")
        val text: Text
)
