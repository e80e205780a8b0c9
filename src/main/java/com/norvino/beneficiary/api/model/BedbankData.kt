package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * All three fields are required strings; an absent one fails deserialization.
 */
data class BedbankData(
    /* Session Id */
    @Json(name = "sessionId")
    val sessionId: String,
    /* Id of the booking option */
    @Json(name = "optionId")
    val optionId: String,
    /* Hash of the booking option */
    @Json(name = "optionHash")
    val optionHash: String
)
