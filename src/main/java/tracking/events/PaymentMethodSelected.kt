/*
 * Builds the funnel event fired when the user picks a payment method, defaulting to the upsell
 * payment details screen. Most parameters are read from the optional CurrentActivityBooking, so a
 * null booking must still produce a value for each key. The extra-night count, availability label
 * and price are derived through the imported helpers before orNotAvailable is applied.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import app.voucher2.countRemainingNights
import app.voucher2.resolveBookingStatus
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import price.util.formatPrice
import tracking.TrackingEvent
import voucher.mapper.toDomainStatus
import java.util.Locale

/**
 * Extra nights and price fall back to the text "0" when the booking or the helper result is null,
 * so they report zero instead of passing null on. The availability chain stops at null, but
 * getAvailabilityLabel is still called on that null.
 */
data class PaymentMethodSelected(
    private val voucherId: String?,
    private val currentActivityBooking: CurrentActivityBooking?,
    private val paymentMethod: String?,
    private val locale: Locale?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_PAYMENT_DETAILS
) : TrackingEvent(
    screen = trackingScreen,
    name = "Booking Funnel",
    eventLabel = "payment_method_selected",
    customUserProperty = "Payment Method Selected",
    customUserValue = "Payment Method Selected",
    params = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to currentActivityBooking?.activityId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to currentActivityBooking?.selectedDate.formatDateTime().orNotAvailable(),
        AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName to currentActivityBooking?.checkOutDate.formatDateTime().orNotAvailable(),
        AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName to currentActivityBooking?.bookingDuration.toString().orNotAvailable(),
        AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName to (currentActivityBooking?.countRemainingNights()
            ?.toString() ?: "0").orNotAvailable(),
        AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName to currentActivityBooking?.resolveBookingStatus()?.toDomainStatus()
            .getAvailabilityLabel().orNotAvailable(),
        AnalyticsParameter.PRODUCT_PRICE.parameterName to (formatPrice(currentActivityBooking?.totalToPay, locale)
            ?: "0").orNotAvailable(),
        AnalyticsParameter.PRODUCT_PAYMENT_METHOD.parameterName to paymentMethod.orNotAvailable()
    )
)
