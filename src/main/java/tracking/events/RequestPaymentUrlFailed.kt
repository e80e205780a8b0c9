/*
 * Builds the analytics event sent when a payment URL request fails, joining a booking snapshot map
 * with the failure code and reason. Every value is handed to the TrackingEvent constructor, so the
 * extras are computed once, when the object is built, from the constructor arguments. Calling
 * copy() runs the constructor again and rebuilds them.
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
 * trackingScreen defaults to the upsell payment webview screen, and a caller can pass a different
 * one.
 */
data class RequestPaymentUrlFailed(
    val voucherId: String?,
    val currentActivityBooking: CurrentActivityBooking?,
    val failureCode: String?,
    val failureReason: String?,
    val locale: Locale?,
    val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_PAYMENT_WEBVIEW,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    action = "request_payment_url_failed",
    name = "Payment Method Failed",
    itemId = "Payment Method Failed",
    extraParameters = bookingExtras(voucherId, currentActivityBooking, locale) + mapOf(
        AnalyticsParameter.PRODUCT_BOOKING_FAILURE_CODE.parameterName to orNotAvailable(failureCode),
        AnalyticsParameter.PRODUCT_BOOKING_FAILURE_REASON.parameterName to orNotAvailable(failureReason),
    ),
)

/**
 * Being private at top level, this function is visible only in this file, which is why each event
 * file in the package can declare its own bookingExtras without a clash.
 */
private fun bookingExtras(
    voucherId: String?,
    booking: CurrentActivityBooking?,
    locale: Locale?,
): Map<String, String> = buildMap {
    /**
     * A null voucherId goes straight into orNotAvailable, and a null booking makes activityId null
     * through the safe call.
     */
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
     * With a null booking the safe call gives null, and Kotlin's toString on a nullable value
     * returns the text "null", so orNotAvailable receives that string and not null.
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
    /**
     * When formatPrice returns null, the elvis operator supplies "0" first, so orNotAvailable
     * never sees null here.
     */
    put(
        AnalyticsParameter.PRODUCT_PRICE.parameterName,
        orNotAvailable(formatPrice(booking?.totalToPay, locale) ?: "0")
    )
}
