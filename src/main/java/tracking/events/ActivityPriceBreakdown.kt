/*
 * Builds the analytics event for a tap on the price breakdown. It carries the stay dates, the
 * night counts and the standard and plus price ranges of an activity. Every constructor value may
 * be null, and each becomes a string property under an AnalyticsParameter name before it is handed
 * to TrackingEvent, so the map is fixed once the object is constructed. The screen defaults to
 * upsell activity details.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDateTime
import tracking.TrackingEvent
import voucher.mapper.toDomainPrice

data class ActivityPriceBreakdown(
    private val voucherId: String?,
    private val activityId: String?,
    private val checkInDate: LocalDateTime?,
    private val checkOutDate: LocalDateTime?,
    private val includedNights: Int?,
    private val extraNights: Int?,
    private val price: LocalPrice?,
    private val plusBoxId: String?,
    private val plusPrice: LocalPrice?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Price Breakdown",
    label = "price_breakdown_tapped",
    name = "Price Breakdown - tap",
    content = "Price Breakdown Displayed",
    properties =
        buildMap {
            put(AnalyticsParameter.PRODUCT_BOX_ID.parameterName, voucherId.orNotAvailable())
            put(AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName, activityId.orNotAvailable())
            put(AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName, checkInDate.formatDateTime().orNotAvailable())
            put(AnalyticsParameter.PRODUCT_CHECKOUT_DATE.parameterName, checkOutDate.formatDateTime().orNotAvailable())
            put(AnalyticsParameter.PRODUCT_INCLUDED_NIGHTS.parameterName, includedNights.toString().orNotAvailable())
            put(AnalyticsParameter.PRODUCT_EXTRA_NIGHTS.parameterName, extraNights.toString().orNotAvailable())
            /**
             * The price is mapped to its domain form first; a null price skips that mapping, and
             * priceRange is then called on null.
             */
            put(AnalyticsParameter.PRODUCT_EXTRA_NIGHTS_PRICE_RANGE.parameterName, price?.toDomainPrice().priceRange().orNotAvailable())
            /**
             * The flag is "true" only when plusBoxId holds a non-blank value; null, "" and "   "
             * all give "false".
             */
            put(AnalyticsParameter.PRODUCT_ACTIVITY_SBX_PLUS_INCLUDED_NIGHTS.parameterName, (if (plusBoxId.isNullOrBlank()) "false" else "true").orNotAvailable())
            put(AnalyticsParameter.PRODUCT_ACTIVITY_SBX_PLUS_BOX_ID.parameterName, plusBoxId.orNotAvailable())
            put(AnalyticsParameter.PRODUCT_ACTIVITY_SBX_PLUS_PRICE_RANGE.parameterName, plusPrice?.toDomainPrice().priceRange().orNotAvailable())
        },
)
