/*
 * Holds one shipping choice as an immutable, Serializable value, with its price, delivery text,
 * active flag and discount figures.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.norvino.beneficiary.domain.model.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.math.BigDecimal

/**
 * Moshi finds ShippingOptionJsonAdapter through this annotation. Every property is non-null, so
 * each JSON key must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ShippingOption(
    @Json(name = "shippingName")
    val shippingName: String,
    @Json(name = "logisticsPlatform")
    val logisticsPlatform: String,
    @Json(name = "code")
    val code: String,
    @Json(name = "price")
    val price: Price,
    @Json(name = "deliveryInfo")
    val deliveryInfo: String,
    @Json(name = "active")
    val active: Boolean,
    @Json(name = "discountPercentage")
    val discountPercentage: BigDecimal,
    @Json(name = "isDiscounted")
    val isDiscounted: Boolean,
    @Json(name = "discountOrderAmount")
    val discountOrderAmount: BigDecimal,
) : Serializable
