/*
 * Builds the event sent when an upsell booking completes. The action string depends on whether the
 * booking has remaining nights, and the extras are the booking snapshot built by bookingExtras.
 * countRemainingNights is evaluated twice: once to pick the action and once inside the extras.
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
 * The action is chosen when the object is built. A remaining-night count of 1 or more gives
 * "booking_completed_extraNight". A count of 0, or a null booking or count that the elvis turns
 * into 0, gives "booking_completed".
 */
data class UpsellBookingCompleted(
    val voucherId: String?,
    val currentActivityBooking: CurrentActivityBooking?,
    val isFavouriteActivity: Boolean,
    val locale: Locale?,
    val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_SUCCESS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    action = if ((currentActivityBooking?.countRemainingNights()
            ?: 0) > 0
    ) "booking_completed_extraNight" else "booking_completed",
    name = "Booking Completed",
    itemId = "Booking Completed",
    extraParameters = bookingExtras(voucherId, currentActivityBooking, locale),
)

/**
 * This produces the same seven keys as the action choice above relies on, so the extra nights
 * value and the action always come from the same count.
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
    put(
        AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName,
        orNotAvailable(booking?.countRemainingNights()?.toString() ?: "0")
    )
    /**
     * The status is resolved from the booking and then mapped to a domain status. A null at either
     * step gives getAvailabilityLabel a null receiver.
     */
    put(
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName,
        orNotAvailable(booking?.resolveBookingStatus()?.toDomainStatus().getAvailabilityLabel())
    )
    /**
     * formatPrice gets the possibly null totalToPay along with the locale. If the result is null,
     * "0" is used.
     */
    put(
        AnalyticsParameter.PRODUCT_PRICE.parameterName,
        orNotAvailable(formatPrice(booking?.totalToPay, locale) ?: "0")
    )
}
