package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/** The buyer of a booking upsell, with the address the payment is billed to. */
data class CustomerBillingAddress(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "fullName")
    val fullName: String? = null,
    @Json(name = "billingAddress")
    val billingAddress: BillingAddress? = null
)
