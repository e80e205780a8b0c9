package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/** The person a booking is made for. */
data class Customer(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "linkCode")
    val linkCode: String? = null
)
