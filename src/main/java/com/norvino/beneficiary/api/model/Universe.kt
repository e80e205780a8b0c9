/*
 * Pairs a code with a display name, both required strings.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Universe(

    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String
)
