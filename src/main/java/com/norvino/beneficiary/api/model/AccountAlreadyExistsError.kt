/*
 * Moshi-bound error body with the same non-null code and message pair.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class AccountAlreadyExistsError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String
)
