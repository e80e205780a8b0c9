/*
 * Records that billing details were filled during the upsell flow, as a Booking Funnel event. Its
 * extras are the booking snapshot built by bookingExtras from the voucher id, the booking and the
 * locale.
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
 * Only the default screen and the action string set this event apart from the other funnel events.
 * The extras come from the same booking fields.
 */
data class UpsellBillingDetailsFilled(
    val voucherId: String?,
    val currentActivityBooking: CurrentActivityBooking?,
    val locale: Locale?,
    val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_BILLING_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    action = "billing_details_filled",
    name = "Booking Details Filled",
    itemId = "Booking Details Filled",
    extraParameters = bookingExtras(voucherId, currentActivityBooking, locale),
)

/**
 * buildMap keeps insertion order, so keys come out in the order they are put here. Each of the
 * seven keys is written once, so no entry overwrites another.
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
    /**
     * formatDateTime is called without a safe call, so it must accept a null receiver. A missing
     * booking or a missing date reaches it as null.
     */
    put(
        AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName,
        orNotAvailable(booking?.checkOutDate.formatDateTime())
    )
    put(
        AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName,
        orNotAvailable(booking?.bookingDuration.toString())
    )
    /**
     * For example, two remaining nights give "2". A null booking, or a null count from
     * countRemainingNights, falls back to "0".
     */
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
