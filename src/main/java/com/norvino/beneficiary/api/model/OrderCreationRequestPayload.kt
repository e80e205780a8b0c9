/*
 * Moshi serializes this as the request body that creates an order: brand, country and language
 * context, a string total, a timestamp, its lines, shipping, customer and an optional promotion.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * Only promotion has a default, so callers may omit it; Moshi by default leaves a null key out of
 * the JSON.
 */
data class OrderCreationRequestPayload(
    @Json(name = "brand")
    val brand: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "language")
    val language: String,
    @Json(name = "totalAmount")
    val totalAmount: String,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "orderLines")
    val orderLines: List<OrderCreationOrderLine>,
    @Json(name = "shipping")
    val shipping: OrderCreationShipping,
    @Json(name = "customer")
    val customer: OrderCreationCustomer,
    @Json(name = "promotion")
    val promotion: OrderCreationPromo? = null
)
