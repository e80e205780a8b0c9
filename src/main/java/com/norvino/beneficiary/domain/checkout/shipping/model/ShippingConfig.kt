/*
 * Checkout shipping settings: a webview URL, the shipping methods, and the available countries,
 * which become an empty list when the JSON omits them.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingConfig(
    @Json(name = "webviewUrl") val webviewUrl: String,
    @Json(name = "shippingMethods") val shippingMethods: List<ShippingMethod>,
    @Json(name = "availableCountries") val availableCountries: List<String> = emptyList()
)
