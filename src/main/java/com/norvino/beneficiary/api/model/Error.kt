package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Error body of a 4xx reply, e.g. {"code": "GE001", "message": "Unknown"}.
 */
data class Error(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String
)
