package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * An error when experiences are not found.
 *
 * @param code a code telling the type of error
 * @param message a message describing the error
 */
data class ExperienceNotFoundError (

    @Json(name = "code")
    val code: String,

    @Json(name = "message")
    val message: String

)
