/*
 * Tracking event that records whether push notifications were allowed or denied.
 */
package pushnotification

import app.analytics2.AnalyticsParameter
import tracking.TrackingEvent

class PushNotificationStatusEvent(
    private val status: Boolean
) : TrackingEvent(
    name = "Push Notification: Selected",
    internalName = "notification_selected",
    parameters = mapOf(
        AnalyticsParameter.NOTIFICATION_STATUS.parameterName to if (status) "allowed" else "denied"
    )
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotificationStatusEvent) return false

        if (status != other.status) return false

        return true
    }

    /**
     * Returns 1 for true and 0 for false, which matches equals.
     */
    override fun hashCode(): Int {
        return if (status) 1 else 0
    }

    override fun toString(): String {
        return "PushNotificationStatus(status=$status)"
    }
}
