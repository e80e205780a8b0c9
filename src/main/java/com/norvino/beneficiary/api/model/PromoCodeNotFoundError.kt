/*
 * Internal Moshi model of a promo-code not-found error: code and message.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

internal data class PromoCodeNotFoundError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String,
)
