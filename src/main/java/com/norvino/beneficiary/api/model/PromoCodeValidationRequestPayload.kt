/*
 * Request body for validating a promo code against a brand, country, language, customer email,
 * currency, product lines and shipping details; Moshi writes each property under its @Json key.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PromoCodeValidationRequestPayload(
    @Json(name = "code") val code: String,
    @Json(name = "brand") val brand: String,
    @Json(name = "country") val country: String,
    @Json(name = "language") val language: String,
    @Json(name = "customerEmail") val customerEmail: String,
    @Json(name = "currencyCode") val currencyCode: String,
    @Json(name = "orderLines") val orderLines: List<PromoCodeValidationOrderLine>,
    @Json(name = "shipping") val shipping: OrderCreationShipping,
)
