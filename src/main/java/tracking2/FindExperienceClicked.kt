/*
 * Builds a "Menu Items" event of type find_experience_click, on the box options screen by default,
 * with page and component "Box Viewed" and the product box id.
 */
package tracking2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class FindExperienceClicked(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_OPTIONS) : TrackingEvent(
  analyticScreen = trackingScreen,
  eventName = "Menu Items",
  eventType = "find_experience_click",
  page = "Box Viewed",
  component = "Box Viewed",
  data = mapOf(AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId))
)
