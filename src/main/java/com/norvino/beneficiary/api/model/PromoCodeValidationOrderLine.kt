/*
 * Order line sent for promo validation, carrying just the product ID.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PromoCodeValidationOrderLine(
    @Json(name = "productId") val productId: String,
)
