/*
 * Error body for a missing order: a code, a message and error strings.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class OrderNotFoundError(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String,
    @Json(name = "errors")
    val errors: List<String>
)
