/*
 * Maps an error body to a required code and message.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class UnkownError(
    @Json(name = "code")
    val code: String,
    @Json(name = "message")
    val message: String
)
