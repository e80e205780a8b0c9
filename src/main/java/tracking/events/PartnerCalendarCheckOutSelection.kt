/*
 * Builds the analytics event for picking a check-out date on a partner calendar from an optional
 * upsell selection. Its payload is built key for key like the check-in selection event's, so only
 * action and label set the two apart. label2 again reflects whether the user arrived from the
 * extra-nights banner, and the default screen is the upsell activity details screen.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAmountOfExtraNights
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAvailabilityStatus
import tracking.TrackingEvent
import tracking.TrackingEvent.Companion.formatBannerLabel
import tracking.TrackingEvent.Companion.formatDateTime
import tracking.TrackingEvent.Companion.getAvailabilityLabel
import tracking.TrackingEvent.Companion.orNotAvailable
import voucher.mapper.toDomainStatus

data class PartnerCalendarCheckOutSelection(
    private val voucherId: String?,
    private val upsellInformation: UpsellSelectionInformation?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screenName = trackingScreen, funnel = "Booking Funnel", action = "partner_calendar_checkout_selection", label = "Partner Calendar CheckOut Selection",
    label2 = upsellInformation?.comingFromExtraNightsBanner.formatBannerLabel(),
    customData =
    run {
        /**
         * The availability status is derived first inside run, since the map is a single
         * constructor-argument expression. A null selection leaves the status null, which
         * getAvailabilityLabel then receives.
         */
        val currentSelectionStatus = upsellInformation?.calculateAvailabilityStatus()?.toDomainStatus()
        /**
         * The extra-nights count comes from the whole selection via calculateAmountOfExtraNights,
         * not from the two dates in the map.
         */
        mapOf(
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
            AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to upsellInformation?.fullActivityId?.activityId.orNotAvailable(),
            AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to upsellInformation?.selectedStart.formatDateTime().orNotAvailable(),
            AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName to upsellInformation?.selectedEnd.formatDateTime().orNotAvailable(),
            AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName to upsellInformation?.bookingInformation?.duration.toString().orNotAvailable(),
            AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName to upsellInformation?.calculateAmountOfExtraNights().toString().orNotAvailable(),
            AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName to currentSelectionStatus.getAvailabilityLabel().orNotAvailable(),
        )
    },
)
