package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Moshi maps the "errors" key; the list is non-null, so a payload missing that key fails to parse.
 */
data class ApplicationRequestErrorAllOf(
    /* One or several error message */
    @Json(name = "errors")
    val errors: List<String>
)
