/*
 * Builds the analytics event for filling in personal details during an upsell booking. It uses the
 * same eight-key payload and derivations as the form-details-reviewed event. Unlike that event, it
 * sets its own funnel and passes no label or label2, so TrackingEvent's defaults for those apply.
 * Its default screen is the upsell activity details screen.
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

data class UpsellPersonalDetailsFilled(
    private val voucherId: String?,
    private val currentActivityBooking: CurrentActivityBooking?,
    private val acceptedTerms: Boolean?,
    private val acceptedSharePersonalInfo: Boolean?,
    private val locale: Locale?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screenName = trackingScreen, funnel = "Booking Personal Details Filled", action = "booking_personal_details_filled",
    customData =
    run {
        /**
         * A null booking leaves the status null, and getAvailabilityLabel receives that null.
         */
        val currentSelectionStatus = currentActivityBooking?.resolveBookingStatus()?.toDomainStatus()

        /**
         * A missing booking or a null remaining-nights count becomes "0", so this entry never
         * hands orNotAvailable a null.
         */
        val totalExtraNights = currentActivityBooking?.countRemainingNights()?.toString() ?: "0"

        /**
         * The price is formatted with the given locale only when totalToPay exists; otherwise it
         * is "0".
         */
        val totalPrice: String = currentActivityBooking?.totalToPay?.let { formatPrice(it, locale) } ?: "0"
        /**
         * The map holds the same eight keys in the same order as the review event's, so the two
         * events can be compared field for field.
         */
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
