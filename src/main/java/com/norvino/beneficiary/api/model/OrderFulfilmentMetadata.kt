package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * This class defines custom metadata attached to fulfillment request
 */
data class OrderFulfilmentMetadata(
    @Json(name = "orderId")
    val orderId: String,
    @Json(name = "currencyCode")
    val currencyCode: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "language")
    val language: String
)
