/*
 * Holds the customer details sent with a booking request. Each property is bound to its JSON key
 * by Moshi, and only the billing address may be omitted, in which case it defaults to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class SbxPlusPerformBookingCustomer(

    @Json(name = "firstName")
    val firstName: String,

    @Json(name = "lastName")
    val lastName: String,

    @Json(name = "email")
    val email: String,

    @Json(name = "phoneNumber")
    val phoneNumber: String,

    @Json(name = "billingAddress")
    val billingAddress: BillingAddress? = null
)
