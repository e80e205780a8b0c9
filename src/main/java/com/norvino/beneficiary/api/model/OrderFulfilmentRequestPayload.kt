/*
 * Fulfilment request with snake_case keys; here the total is a Float, not a string.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderFulfilmentRequestPayload(
    @Json(name = "amount_total")
    val amountTotal: Float,
    @Json(name = "payment_intent")
    val paymentIntent: String,
    @Json(name = "metadata")
    val metadata: OrderFulfilmentMetadata
)
