/*
 * Wraps one nonce string under the JSON key of the same name.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Nonce(
    @Json(name = "nonce")
    val nonce: String
)
