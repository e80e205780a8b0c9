/*
 * Tracking event fired when an experience is viewed, sending product and experience ids under
 * their analytics parameter names.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class ExperienceViewedAction(
    private val productId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen
) : TrackingEvent(
    trackingScreen = trackingScreen, eventName = "Experience Viewed",
    apiEventName = "experience_viewed",
    properties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
        AnalyticsParameter.EXPERIENCE_ID.parameterName to activityId.orNotAvailable()
    )) {
    /**
     * Replaces the data class default text and prints the raw nullable ids rather than the
     * orNotAvailable values sent as properties.
     */
    override fun toString() = "ActivityViewedAction(" +
            "productId=$productId, " +
            "activityId=$activityId, " +
            "trackingScreen=$trackingScreen" +
            ")"
}
