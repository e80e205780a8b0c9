/*
 * Carries a payment intent reply whose secret is required, while id, customerId and ephemeralKey
 * may be absent and then stay null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationPaymentIntentResponse(
    @Json(name = "secret")
    val secret: String,
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "customerId")
    val customerId: String? = null,
    @Json(name = "ephemeralKey")
    val ephemeralKey: String? = null
)
