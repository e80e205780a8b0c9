/*
 * Describes a message to be sent to an email address on a given date, with optional message text.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class OrderCreationEboxShippingMessage(
    @Json(name = "email")
    val email: String,
    @Json(name = "sendDate")
    val sendDate: OffsetDateTime,
    @Json(name = "message")
    val message: String? = null
)
