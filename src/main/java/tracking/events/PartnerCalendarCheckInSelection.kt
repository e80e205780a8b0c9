/*
 * Builds the analytics event for picking a check-in date on a partner calendar, turning an
 * optional upsell selection into a flat string payload. The activity id, selected start and end
 * dates, included and extra nights, and an availability label are all read from the one
 * UpsellSelectionInformation. Every value passes through orNotAvailable, so even a null selection
 * yields all seven keys. label2 depends on whether the user came from the extra-nights banner.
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

/**
 * trackingScreen defaults to the upsell activity details screen, so callers on any other screen
 * must pass it explicitly.
 */
data class PartnerCalendarCheckInSelection(
    private val voucherId: String?,
    private val upsellInformation: UpsellSelectionInformation?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screenName = trackingScreen, funnel = "Booking Funnel", action = "partner_calendar_checkin_selection", label = "Partner Calendar Checkin Selection",
    label2 = upsellInformation?.comingFromExtraNightsBanner.formatBannerLabel(),
    customData =
    run {
        /**
         * run is needed because a superclass constructor argument must be a single expression. The
         * status is mapped to its domain form before labelling, and it stays null when there is no
         * selection; getAvailabilityLabel then receives that null.
         */
        val currentSelectionStatus = upsellInformation?.calculateAvailabilityStatus()?.toDomainStatus()
        /**
         * The seven keys are always present; only their values change with what the selection
         * holds.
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
