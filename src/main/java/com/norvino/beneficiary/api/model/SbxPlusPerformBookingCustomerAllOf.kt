/*
 * Carries just the optional billing address, the same field SbxPlusPerformBookingCustomer
 * declares.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class SbxPlusPerformBookingCustomerAllOf(

    @Json(name = "billingAddress")
    val billingAddress: BillingAddress? = null
)
