/*
 * Two icon kinds; JSON names match the constant names exactly.
 */
package com.norvino.beneficiary.domain.checkout.shipping.model

import com.squareup.moshi.Json

enum class ShippingIconType {
    @Json(name = "TRUCK")
    TRUCK,

    @Json(name = "LETTER")
    LETTER,
}
