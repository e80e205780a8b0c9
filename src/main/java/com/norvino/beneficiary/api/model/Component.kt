package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/** One item an experience or product includes. */
data class Component(
    @Json(name = "name")
    val name: String
)
