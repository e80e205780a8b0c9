/*
 * Builds an "Hourglass Click" tracking event, on the box options screen by default, carrying the
 * product box id and the expiration date. The date goes through formatDate first and then
 * orNotAvailable, so a null date reaches both calls.
 */
package tracking2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

data class HourglassClick(
    private val productId: String?,
    private val expirationDate: LocalDate?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_OPTIONS
) : TrackingEvent(
  analyticScreen = trackingScreen,
  eventName = "Hourglass Click",
  eventType = "hourglass_click",
  page = "Hourglass Click",
  component = "Box Details Screen",
  data = mapOf(
      AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
      AnalyticsParameter.PRODUCT_EXPIRATION_DATE.parameterName to
          orNotAvailable(formatDate(expirationDate))
  )
)
