/*
 * Builds the analytics event for a tap on the extra-night banner. It reads the activity, the
 * chosen start and end, the booked duration, the extra-night count, the availability and the price
 * from one UpsellSelectionInformation. Every read goes through a safe call, so a null selection
 * still yields a full map of fallback values. The map is built at construction and passed to
 * TrackingEvent with the fixed Booking Funnel category and labels.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAmountOfExtraNights
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAvailabilityStatus
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculatePrice
import price.util.formatPrice
import tracking.TrackingEvent
import voucher.mapper.toDomainStatus

data class ExtraNightBannerClick(
    private val voucherId: String?,
    private val upsellInformation: UpsellSelectionInformation?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    label = "extra_night_banner_click",
    name = "Extra Night Banner Click",
    content = "Extra Night Banner Click",
    properties =
        buildMap {
            put(AnalyticsParameter.PRODUCT_BOX_ID.parameterName, voucherId.orNotAvailable())
            /**
             * This is null when either the selection or its fullActivityId is missing.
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
            /**
             * When formatPrice returns null, the price is sent as "0" rather than falling through
             * to the not-available value.
             */
            put(AnalyticsParameter.PRODUCT_PRICE.parameterName, (formatPrice(upsellInformation?.calculatePrice(), upsellInformation?.locale) ?: "0").orNotAvailable())
        },
)
