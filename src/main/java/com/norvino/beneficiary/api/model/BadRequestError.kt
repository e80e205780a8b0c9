package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Same shape as AuthError, with code and message both required.
 */
data class BadRequestError(
    /* An error code */
    @Json(name = "code")
    val code: String,
    /* An error message */
    @Json(name = "message")
    val message: String
)
