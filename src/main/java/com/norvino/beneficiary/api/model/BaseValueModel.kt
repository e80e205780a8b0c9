/*
 * Moshi maps a JSON object with one string field, "value".
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class BaseValueModel(
    @Json(name = "value")
    val value: String
)
