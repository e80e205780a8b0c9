/*
 * Shipping part of an order-creation request: a required method, with an optional amount and code.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderCreationShipping(
    @Json(name = "method")
    val method: Method,
    @Json(name = "amount")
    val amount: String? = null,
    @Json(name = "code")
    val code: String? = null
) {
    enum class Method(val value: String) {
        @Json(name = "physical")
        PHYSICAL("physical"),

        @Json(name = "ebox")
        EBOX("ebox")
    }
}
