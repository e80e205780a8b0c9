/*
 * Builds the analytics event sent when the upsell booking form's details are reviewed, drawing
 * every value from CurrentActivityBooking rather than from a calendar selection. Status, extra
 * nights and price are derived first inside run. They are then placed, with the ids and dates,
 * into an eight-key map: the seven calendar keys plus a price. The locale is used only to format
 * the price, and the default screen is the upsell review details screen.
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

data class UpsellFormDetailsReviewed(
    private val voucherId: String?,
    private val currentActivityBooking: CurrentActivityBooking?,
    private val locale: Locale?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_REVIEW_DETAILS,
) : TrackingEvent(
    screenName = trackingScreen, funnel = "Booking Funnel", action = "forms_details_reviewed", label = "Form Details Reviewed", label2 = "Form Details Reviewed",
    customData =
    run {
        /**
         * The booking status is resolved and mapped to the domain status before labelling; a null
         * booking leaves it null for getAvailabilityLabel.
         */
        val currentSelectionStatus = currentActivityBooking?.resolveBookingStatus()?.toDomainStatus()

        /**
         * This falls back to the literal "0" when there is no booking or countRemainingNights
         * returns null, so orNotAvailable then receives "0" rather than null.
         */
        val totalExtraNights = currentActivityBooking?.countRemainingNights()?.toString() ?: "0"

        /**
         * formatPrice runs only when totalToPay is non-null, and the possibly null locale is
         * passed straight to it. Otherwise the price becomes the literal "0", as the extra nights
         * do.
         */
        val totalPrice: String = currentActivityBooking?.totalToPay?.let { formatPrice(it, locale) } ?: "0"
        mapOf(
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
            AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to currentActivityBooking?.activityId.orNotAvailable(),
            AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to currentActivityBooking?.selectedDate.formatDateTime().orNotAvailable(),
            AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName to currentActivityBooking?.checkOutDate.formatDateTime().orNotAvailable(),
            AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName to currentActivityBooking?.bookingDuration.toString().orNotAvailable(),
            AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName to totalExtraNights.orNotAvailable(),
            AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName to currentSelectionStatus.getAvailabilityLabel().orNotAvailable(),
            AnalyticsParameter.PRODUCT_PRICE.parameterName to totalPrice.orNotAvailable(),
        )
    },
)
