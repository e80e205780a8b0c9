/*
 * Push subscription reply holding only an ID, as read by Moshi.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PushSubscriptionResponse(
    @Json(name = "id") val id: String,
)
