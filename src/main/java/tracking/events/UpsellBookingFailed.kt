/*
 * Builds the event sent when an upsell booking fails, recorded under the Booking Funnel category
 * on the payment details screen by default. Its extras are the booking snapshot from
 * bookingExtras.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import app.voucher2.countRemainingNights
import app.voucher2.resolveBookingStatus
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import price.util.formatPrice
import tracking.TrackingEvent
import tracking.TrackingEvent.Companion.formatDateTime
import tracking.TrackingEvent.Companion.getAvailabilityLabel
import tracking.TrackingEvent.Companion.orNotAvailable
import voucher.mapper.toDomainStatus
import java.util.Locale

/**
 * As with the other funnel events, extraParameters is evaluated in the superclass call, so the
 * booking state is captured at construction.
 */
data class UpsellBookingFailed(
    val voucherId: String?,
    val currentActivityBooking: CurrentActivityBooking?,
    val failureReason: String?,
    val locale: Locale?,
    val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_PAYMENT_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    action = "booking_failed",
    name = "Booking Failed",
    itemId = "Booking Failed",
    extraParameters = bookingExtras(voucherId, currentActivityBooking, locale),
)

/**
 * This is a file-private copy of the snapshot builder. Changing keys here affects only this event.
 */
private fun bookingExtras(
    voucherId: String?,
    booking: CurrentActivityBooking?,
    locale: Locale?,
): Map<String, String> = buildMap {
    put(AnalyticsParameter.PRODUCT_BOX_ID.parameterName, orNotAvailable(voucherId))
    put(AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName, orNotAvailable(booking?.activityId))
    put(
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName,
        orNotAvailable(booking?.selectedDate.formatDateTime())
    )
    put(
        AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName,
        orNotAvailable(booking?.checkOutDate.formatDateTime())
    )
    /**
     * bookingDuration is turned into text with no safe call on toString, so a null booking yields
     * "null" and not the "0" fallback used for extra nights.
     */
    put(
        AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName,
        orNotAvailable(booking?.bookingDuration.toString())
    )
    put(
        AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName,
        orNotAvailable(booking?.countRemainingNights()?.toString() ?: "0")
    )
    put(
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName,
        orNotAvailable(booking?.resolveBookingStatus()?.toDomainStatus().getAvailabilityLabel())
    )
    put(
        AnalyticsParameter.PRODUCT_PRICE.parameterName,
        orNotAvailable(formatPrice(booking?.totalToPay, locale) ?: "0")
    )
}
