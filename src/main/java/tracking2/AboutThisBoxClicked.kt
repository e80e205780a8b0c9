/*
 * Builds a "Menu Items" tracking event of type about_this_box_click, with page and component "Box
 * Viewed", on the box details screen unless another is passed, and the product box id passed
 * through orNotAvailable.
 */
package tracking2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class AboutThisBoxClicked(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS) : TrackingEvent(
  analyticScreen = trackingScreen,
  eventName = "Menu Items",
  eventType = "about_this_box_click",
  page = "Box Viewed",
  component = "Box Viewed",
  data = mapOf(
      AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId)
  )
)
