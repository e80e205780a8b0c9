/*
 * Identifies a product by id and carries its price, plus an optional sale price, as strings rather
 * than numbers.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationOrderLineProduct(
    @Json(name = "id")
    val id: String,
    @Json(name = "price")
    val price: String,
    @Json(name = "salePrice")
    val salePrice: String? = null
)
