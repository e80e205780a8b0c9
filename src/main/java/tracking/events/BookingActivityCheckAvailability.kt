/*
 * Records a check-availability action on a booking activity as a TrackingEvent tagged with the
 * given screen.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Both identifiers may be null, and each is passed through orNotAvailable before it goes into the
 * body.
 */
data class BookingActivityCheckAvailability(
    private val productId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen,
) : TrackingEvent(
    screenName = trackingScreen,
    fMLabel = "Booking Activity Check Availability",
    fMName = "booking_activity_check_availability",
    body = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to orNotAvailable(activityId)
    )
)
