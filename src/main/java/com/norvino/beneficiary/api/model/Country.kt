/*
 * Moshi model of a country: the code is required, while the name may be null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Country(
    // ISO country code, e.g. "IT".
    @Json(name = "code")
    val code: String,
    @Json(name = "name")
    val name: String? = null
)
