/*
 * Pairs a promo code with an optional amount kept as a string.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationPromo(
    @Json(name = "code")
    val code: String,
    @Json(name = "amount")
    val amount: String? = null
)
