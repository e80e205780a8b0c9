/*
 * Promo validation result: discount type, amount kept as a string, and currency code.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PromoCodeValidationResponse(
    @Json(name = "code") val code: String,
    @Json(name = "type") val type: Type,
    @Json(name = "amount") val amount: String,
    @Json(name = "currencyCode") val currencyCode: String,
) {
    enum class Type(val value: String) {
        @Json(name = "percentage")
        PERCENTAGE("percentage"),

        @Json(name = "fixed_amount")
        FIXED_AMOUNT("fixed_amount"),
    }
}
