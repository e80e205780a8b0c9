/*
 * Moshi maps a JSON object with one string field, "id".
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class BaseIdentity(
    @Json(name = "id")
    val id: String
)
