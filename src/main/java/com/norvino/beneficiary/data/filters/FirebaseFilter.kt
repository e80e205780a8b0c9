/*
 * Describes a filter name paired with its list of string values, read and written as JSON.
 */
package com.norvino.beneficiary.data.filters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FirebaseFilter(
    @Json(name = "filter")
    val filter: String,
    @Json(name = "values")
    val values: List<String>
)
