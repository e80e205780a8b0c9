/*
 * Builds a "Box Pass Click" tracking event carrying the product box id; its screen parameter may
 * be null, and unlike most events here it sets no page or component.
 */
package tracking2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class DorleTecClick(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen? = AnalyticsScreen.BOX_OPTIONS) : TrackingEvent(
  analyticScreen = trackingScreen,
  eventName = "Box Pass Click",
  eventType = "box_pass_click",
  data = mapOf(AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId))
)
