/*
 * Builds the "Exchange Tap" tracking event, tagged with the box options screen unless another is
 * given, and sends the product id through orNotAvailable as the product box id.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class ExchangeBoxRequestedAction(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_OPTIONS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Exchange Tap",
    eventAction = "exchange_tap",
    parameters = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
    ),
)
