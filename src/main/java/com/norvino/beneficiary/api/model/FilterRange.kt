/*
 * Moshi maps one filter option with its count and optional upper and lower integer bounds.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class FilterRange(
    @Json(name = "value")
    val value: String,
    @Json(name = "count")
    val count: Int,
    @Json(name = "upper")
    val upper: Int? = null,
    @Json(name = "lower")
    val lower: Int? = null
)
