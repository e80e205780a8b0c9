/*
 * Builds the event sent when an upsell booking starts, under the "Booking Start" category, with
 * the booking snapshot from bookingExtras as its extras. One sentence covers the rest: it is a
 * plain data holder whose values are passed once to TrackingEvent.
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
 * name and itemId are not passed, so they take whatever defaults the TrackingEvent constructor
 * declares. The default screen is activity details.
 */
data class UpsellBookingStart(
    val voucherId: String?,
    val currentActivityBooking: CurrentActivityBooking?,
    val locale: Locale?,
    val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Start",
    action = "booking_start",
    extraParameters = bookingExtras(voucherId, currentActivityBooking, locale),
)

/**
 * Each value goes through orNotAvailable after its own null handling, so the map always holds
 * exactly seven String entries.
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
    put(
        AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName,
        orNotAvailable(booking?.bookingDuration.toString())
    )
    /**
     * The elvis applies to the whole safe-call chain, so either a null booking or a null count
     * results in "0".
     */
    put(
        AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName,
        orNotAvailable(booking?.countRemainingNights()?.toString() ?: "0")
    )
    put(
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName,
        orNotAvailable(booking?.resolveBookingStatus()?.toDomainStatus().getAvailabilityLabel())
    )
    /**
     * The price is formatted with the given locale, which may be null, and a null result is
     * replaced by "0".
     */
    put(
        AnalyticsParameter.PRODUCT_PRICE.parameterName,
        orNotAvailable(formatPrice(booking?.totalToPay, locale) ?: "0")
    )
}
