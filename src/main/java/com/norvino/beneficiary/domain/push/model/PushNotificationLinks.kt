/*
 * Link targets carried by a push notification, read through Moshi. The empty companion lets
 * extensions be declared on the class.
 */
package com.norvino.beneficiary.domain.push.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushNotificationLinks(
        @Json(name = "transactional_cart") val transactionalCart: String?
) {
    companion object
}
