/*
 * Builds the analytics event for confirming dates in the partner calendar. It draws the activity
 * id, the selected start and end, the booked duration, the extra-night count and the availability
 * from one UpsellSelectionInformation, sending the same keys as ExtraNightBannerClick except the
 * price. Safe calls let a null selection still produce every key, and the map is fixed at
 * construction, with the screen defaulting to upsell activity details.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAmountOfExtraNights
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAvailabilityStatus
import tracking.TrackingEvent
import voucher.mapper.toDomainStatus

data class PartnerCalendarDateConfirmed(
    private val voucherId: String?,
    private val upsellInformation: UpsellSelectionInformation?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    label = "partner_calendar_date_confirmed",
    name = "Partner Calendar Date Confirmed",
    content = "Partner Calendar Date Confirmed",
    properties =
        buildMap {
            put(AnalyticsParameter.PRODUCT_BOX_ID.parameterName, voucherId.orNotAvailable())
            /**
             * This is null when the selection or its fullActivityId is absent.
             */
            put(AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName, upsellInformation?.fullActivityId?.activityId.orNotAvailable())
            put(AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName, upsellInformation?.selectedStart.formatDateTime().orNotAvailable())
            put(AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName, upsellInformation?.selectedEnd.formatDateTime().orNotAvailable())
            put(AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName, upsellInformation?.bookingInformation?.duration.toString().orNotAvailable())
            put(AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName, upsellInformation?.calculateAmountOfExtraNights().toString().orNotAvailable())
            put(
                AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName,
                upsellInformation?.calculateAvailabilityStatus()?.toDomainStatus().getAvailabilityLabel().orNotAvailable(),
            )
        },
)
