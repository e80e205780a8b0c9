/*
 * Builds the analytics event for picking a date while booking an activity. It turns the nullable
 * product, activity, availability and date into a fixed parameter map that is handed to
 * TrackingEvent when the object is constructed.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDateTime
import tracking.TrackingEvent

/**
 * Availability is reported as the lowercased name of its stayStatus. A null availability or
 * stayStatus short-circuits to null before orNotAvailable is applied.
 */
data class BookingActivitySelectDate(
    private val productId: String?,
    private val activityId: String?,
    private val availability: DateAvailability?,
    private val date: LocalDateTime?,
    private val trackingScreen: AnalyticsScreen
) : TrackingEvent(
    screen = trackingScreen,
    name = "Booking Activity Select Date",
    eventLabel = "booking_activity_select_date",
    params = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName to availability?.stayStatus?.name?.lowercase()
            .orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to date.formatDateTime()
    )
)
