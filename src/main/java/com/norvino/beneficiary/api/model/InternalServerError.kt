package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Error body for internal server failures; both code and message are required.
 */
data class InternalServerError(
    /**
     * An error code to identify the error.
     */
    @Json(name = "code")
    val code: String,
    /**
     * A human-readable message describing the error.
     */
    @Json(name = "message")
    val message: String
)
