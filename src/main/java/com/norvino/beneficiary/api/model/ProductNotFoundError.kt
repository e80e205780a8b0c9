/*
 * Internal Moshi model of a product not-found error body: code and message.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

internal data class ProductNotFoundError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String,
)
