/*
 * Records the clearing of a booking activity's date as a TrackingEvent carrying the box and
 * activity identifiers.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The screen has no default here, so every caller must pass one.
 */
data class BookingActivityClearDate(
    private val productId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen,
) : TrackingEvent(
    screenName = trackingScreen,
    fMLabel = "Booking Activity Clear Date",
    fMName = "booking_activity_clear_date",
    body = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to orNotAvailable(activityId),
    )
)
