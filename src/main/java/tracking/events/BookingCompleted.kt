/*
 * Records the booking-completed event, by default on the booking review screen. It maps nullable
 * booking details into a parameter map that is computed once, inside the TrackingEvent constructor
 * call.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import strings.StringUtils
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

/**
 * The arrival date is a LocalDate, so it goes through formatDate rather than formatDateTime. For
 * the favourites flag, toString runs on the nullable Boolean, so a null value reaches
 * StringUtils.normalize as the text "null", not as null.
 */
data class BookingCompleted(
    private val productId: String?,
    private val activityId: String?,
    private val availability: DateAvailability?,
    private val arrivalDate: LocalDate?,
    private val isFavouriteActivity: Boolean?,
    private val hasExtraNight: Boolean?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.ACTIVITY_BOOKING_REVIEW
) : TrackingEvent(
    screen = trackingScreen,
    name = "Booking Completed",
    eventLabel = "booking_confirmed",
    params = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName
                to availability?.stayStatus?.name?.lowercase().orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to arrivalDate.formatDate(),
        AnalyticsParameter.PRODUCT_ACTIVITY_FAVOURITES.parameterName to
                StringUtils.normalize(isFavouriteActivity.toString()).orNotAvailable()
    )
)
