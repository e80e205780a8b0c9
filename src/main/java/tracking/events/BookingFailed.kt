/*
 * Reports a failed booking attempt. It combines the product parameters used by the completion
 * event with the failing AppError's code and message, all evaluated once when the event is
 * constructed and passed to TrackingEvent.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

/**
 * error is the only non-null input. Its code goes through a safe call before toString, so a
 * missing code reaches orNotAvailable as null rather than as the text "null". The message is
 * passed straight to orNotAvailable.
 */
data class BookingFailed(
    private val productId: String?,
    private val activityId: String?,
    private val availability: DateAvailability?,
    private val arrivalDate: LocalDate?,
    private val error: AppError,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.ACTIVITY_BOOKING_REVIEW
) : TrackingEvent(
    screen = trackingScreen,
    name = "Booking Failed",
    eventLabel = "booking_failed",
    params = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName
                to availability?.stayStatus?.name?.lowercase().orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to arrivalDate.formatDate(),
        AnalyticsParameter.PRODUCT_BOOKING_FAILURE_CODE.parameterName to error.code?.toString().orNotAvailable(),
        AnalyticsParameter.PRODUCT_BOOKING_FAILURE_REASON.parameterName to error.message.orNotAvailable()
    )
)
