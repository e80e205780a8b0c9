package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * An error when communication with an external system fails.
 *
 * @param code a code telling the type of error
 * @param message a message describing the error
 */
data class ExternalSystemFailureError (

    @Json(name = "code")
    val code: String,

    @Json(name = "message")
    val message: String

)
