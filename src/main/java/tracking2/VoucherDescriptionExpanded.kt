/*
 * Builds a "Menu Items" event of type voucher_description_expand carrying the product box id,
 * matching the collapsed event except for its type and component.
 */
package tracking2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class VoucherDescriptionExpanded(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_OPTIONS) : TrackingEvent(
  analyticScreen = trackingScreen,
  eventName = "Menu Items",
  eventType = "voucher_description_expand",
  page = "Box Viewed",
  component = "Voucher Description Expand",
  data = mapOf(AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId))
)
