/*
 * Holds one named filter and the list of string values chosen for it.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppliedFilter(
    @Json(name = "name") val name: String,
    @Json(name = "values") val values: List<String>,
)
