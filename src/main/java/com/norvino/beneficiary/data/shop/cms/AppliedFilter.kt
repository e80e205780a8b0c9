/*
 * Models a named filter with its list of string values, mapped to JSON through Moshi.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppliedFilter(
    @Json(name = "name")
    val name: String,
    @Json(name = "values")
    val values: List<String>
)
