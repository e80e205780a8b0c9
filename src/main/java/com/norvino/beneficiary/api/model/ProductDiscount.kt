/*
 * Describes a product discount as a type plus a value that is kept as a string.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductDiscount(
        @Json(name="type") val type: Type,
        @Json(name="value") val value: String
) {
    enum class Type(val value: String) {
        @Json(name="percentage") PERCENTAGE("percentage"),
        @Json(name="fixed_amount") FIXED_AMOUNT("fixed_amount")
    }
}
