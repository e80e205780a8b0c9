/*
 * Records a date change on a booking activity as a TrackingEvent. Its four body entries are built
 * once, from the constructor arguments, in the call to the superclass constructor.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDateTime
import tracking.TrackingEvent

/**
 * The availability entry uses safe calls, so a null availability, stayStatus or name yields null
 * before orNotAvailable sees it; otherwise the status constant's name is sent in lowercase. The
 * date goes through formatDateTime rather than orNotAvailable.
 */
data class BookingActivityChangeDate(
    private val productId: String?,
    private val activityId: String?,
    private val availability: DateAvailability?,
    private val date: LocalDateTime?,
    private val trackingScreen: AnalyticsScreen,
) : TrackingEvent(
    screenName = trackingScreen,
    fMLabel = "Booking Activity Change Date",
    fMName = "booking_activity_change_date",
    body = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to orNotAvailable(activityId),
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName to orNotAvailable(availability?.stayStatus?.name?.lowercase()),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to formatDateTime(date),
    )
)
