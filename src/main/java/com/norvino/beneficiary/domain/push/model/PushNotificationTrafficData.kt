/*
 * Optional UTM tracking fields of a push notification. Each is mapped from its snake_case JSON key
 * through Moshi, and the empty companion allows extensions to be declared on the class.
 */
package com.norvino.beneficiary.domain.push.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationTrafficData(
        @Json(name = "utm_source") val utmSource: String?,
        @Json(name = "utm_medium") val utmMedium: String?,
        @Json(name = "utm_content") val utmContent: String?,
        @Json(name = "utm_campaign") val utmCampaign: String?
) {
    companion object
}
