/*
 * Error body with a required code and message, both plain Strings.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class BookingNotFoundError(
    @Json(name = "code")
    val code: String,

    @Json(name = "message")
    val message: String,
)
