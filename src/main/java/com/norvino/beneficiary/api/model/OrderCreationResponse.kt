/*
 * Moshi model of the order-creation reply: the new order's id and payment data.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationResponse(
    @Json(name = "id")
    val id: String,
    @Json(name = "payment")
    val payment: OrderCreationPaymentIntentResponse
)
