/*
 * Holds one product row in a list, with its rating, review count and price.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductListItem(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "rating") val rating: Float,
        @Json(name = "reviewsNumber") val reviewsNumber: Int,
        @Json(name = "price") val price: BuyerPrice,
        @Json(name = "salePrice") val salePrice: BuyerPrice? = null,
        @Json(name = "discount") val discount: ProductDiscount? = null,
        @Json(name = "images") val images: List<Image>? = null
)
