/*
 * Builds the analytics event for a global calendar view, with the same two-key payload as the
 * apply-date-filter event. The map is a superclass constructor argument, so it is fixed once, when
 * the object is created.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import org.threeten.bp.LocalDate
import tracking.TrackingEvent
import tracking.TrackingEvent.Companion.formatDateTime
import tracking.TrackingEvent.Companion.orNotAvailable

data class GlobalCalendarViewed(
    private val voucherId: String?,
    private val arrivalDate: LocalDate?,
) : TrackingEvent(
    funnel = "Booking Funnel", action = "global_calendar_viewed", label = "Global Calendar Viewed", label2 = "Global Calendar Viewed",
    customData =
    mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to arrivalDate.formatDateTime().orNotAvailable(),
    ),
)
