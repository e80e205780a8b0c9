/*
 * Ties one product to an optional list of shipping messages; null and an empty list stay distinct
 * values.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationOrderLine(
    @Json(name = "product")
    val product: OrderCreationOrderLineProduct,
    @Json(name = "shippingMessages")
    val shippingMessages: List<OrderCreationEboxShippingMessage>? = null
)
