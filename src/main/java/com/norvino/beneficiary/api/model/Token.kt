package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Session token returned by authentication and account creation; sent back as `Authorization: Bearer <token>`.
 */
data class Token(
    @Json(name = "token")
    val token: String
)
