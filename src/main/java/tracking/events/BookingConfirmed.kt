/*
 * Describes the booking-confirmed analytics event with the same product parameters as the
 * date-selection event. It is built from a LocalDateTime and sent from whichever screen the caller
 * supplies.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDateTime
import tracking.TrackingEvent

/**
 * trackingScreen has no default here, so every construction must pass it. The params are fixed at
 * construction, and any copy of this data class builds them again.
 */
data class BookingConfirmed(
    private val productId: String?,
    private val activityId: String?,
    private val availability: DateAvailability?,
    private val date: LocalDateTime?,
    private val trackingScreen: AnalyticsScreen
) : TrackingEvent(
    screen = trackingScreen,
    name = "Booking Confirmed",
    eventLabel = "booking_confirmed",
    params = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName to availability?.stayStatus?.name?.lowercase()
            .orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to date.formatDateTime()
    )
)
