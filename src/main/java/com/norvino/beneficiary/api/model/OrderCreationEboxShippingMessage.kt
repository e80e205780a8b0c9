package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.i_2

/**
 * The type of sendDate comes from org.threeten.bp. Email and sendDate are required, and message
 * defaults to null.
 */
data class OrderCreationEboxShippingMessage(
    @Json(name = "email")
    val email: String,
    @Json(name = "sendDate")
    val sendDate: i_2,
    @Json(name = "message")
    val message: String? = null
)
