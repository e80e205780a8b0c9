/*
 * Holds the fields of one push notification, each optional and null by default. The empty
 * companion object gives other code a PushNotification.Companion to attach extension functions to.
 */
package app.push2

import com.norvino.beneficiary.domain.push.model.PushNotificationLinks
import com.norvino.beneficiary.domain.push.model.PushNotificationTrafficData

data class PushNotification(
    val emsMessageId: String? = null,
    val emsSendTime: String? = null,
    val emsOpen: String? = null,
    val trafficData: PushNotificationTrafficData? = null,
    val body: String? = null,
    val title: String? = null,
    val links: PushNotificationLinks? = null,
    val type: String? = null
) {
  companion object
}
