/*
 * Tracking event for a selected push notification. It records the notification type and four UTM
 * traffic fields as analytics parameters.
 */
package pushnotification

import app.analytics2.AnalyticsParameter
import com.norvino.beneficiary.domain.push.model.PushNotificationTrafficData
import tracking.TrackingEvent

/**
 * Both values may be null. Each parameter value passes through orNotAvailable, and a null
 * trafficData makes all four UTM values null before that call.
 */
class PushNotificationSelectedEvent(
    private val type: String? = null,
    private val trafficData: PushNotificationTrafficData? = null
) : TrackingEvent(
    name = "Push Notification: Selected",
    internalName = "notification_selected",
    parameters = mapOf(
        AnalyticsParameter.NOTIFICATION_TYPE.parameterName to type.orNotAvailable(),
        AnalyticsParameter.NOTIFICATION_TRAFFIC_UTM_CAMPAIGN.parameterName
            to (trafficData?.utmCampaign).orNotAvailable(),
        AnalyticsParameter.NOTIFICATION_TRAFFIC_UTM_CONTENT.parameterName
            to (trafficData?.utmContent).orNotAvailable(),
        AnalyticsParameter.NOTIFICATION_TRAFFIC_UTM_MEDIUM.parameterName
            to (trafficData?.utmMedium).orNotAvailable(),
        AnalyticsParameter.NOTIFICATION_TRAFFIC_UTM_SOURCE.parameterName
            to (trafficData?.utmSource).orNotAvailable()
    )
) {
    /**
     * Equality uses only type and trafficData, not the name or parameters held by TrackingEvent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotificationSelectedEvent) return false

        if (type != other.type) return false
        if (trafficData != other.trafficData) return false

        return true
    }

    /**
     * Uses the usual 31-based combination, with null counting as 0. When both values are null the
     * hash is 0.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (trafficData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PushNotificationEvents(type=$type, trafficData=$trafficData)"
    }
}
