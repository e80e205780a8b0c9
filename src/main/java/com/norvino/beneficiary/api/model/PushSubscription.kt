/*
 * Push registration body pairing an application ID with a device token.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PushSubscription(
    @Json(name = "applicationId") val applicationId: String,
    @Json(name = "deviceToken") val deviceToken: String,
)
