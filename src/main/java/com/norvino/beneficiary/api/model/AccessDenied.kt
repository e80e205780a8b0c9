/*
 * Moshi-bound error body with a code and a message, both non-null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class AccessDenied(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String
)
