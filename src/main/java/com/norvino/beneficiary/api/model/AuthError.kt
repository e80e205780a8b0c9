package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Both fields are required; Moshi rejects a payload lacking "code" or "message".
 */
data class AuthError(
    /* An error code */
    @Json(name = "code")
    val code: String,
    /* An error message */
    @Json(name = "message")
    val message: String
)
