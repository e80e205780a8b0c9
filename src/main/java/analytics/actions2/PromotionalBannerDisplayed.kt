/*
 * Builds the "Promo Banner" displayed event with the category "Displayed" and a fixed banner
 * label. The voucher id is passed through orNotAvailable and sent under the product box id key.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class PromotionalBannerDisplayed(
    private val voucherId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Promo Banner",
    eventAction = "promoBanner_displayed",
    eventCategory = "Displayed",
    eventLabel = "Vantage Prime Banner",
    parameters = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
    ),
)
