/*
 * Builds the "Promo Banner" event for a tap on the banner. The closed flag picks the category:
 * "closed" when true, "tapped" otherwise. The action stays promoBanner_tapped in both cases, and
 * the voucher id goes under the product box id key.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class PromotionalBannerTapped(
    private val voucherId: String?,
    private val closed: Boolean,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Promo Banner",
    eventAction = "promoBanner_tapped",
    eventCategory = if (closed) "closed" else "tapped",
    eventLabel = "Vantage Prime Banner",
    parameters = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
    ),
)
