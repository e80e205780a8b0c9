/*
 * Push unsubscribe body naming the subscription by its ID.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PushUnsubscription(
    @Json(name = "id") val id: String,
)
