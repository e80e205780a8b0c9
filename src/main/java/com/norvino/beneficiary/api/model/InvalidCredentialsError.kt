package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Error body for rejected credentials; both code and message must be present.
 */
data class InvalidCredentialsError(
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
