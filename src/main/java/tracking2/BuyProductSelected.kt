/*
 * Builds an "Upcoming Experience Viewed" tracking event with no data map, on the homepage screen
 * unless another is given.
 */
package tracking2

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class BuyProductSelected(private val trackingScreen: AnalyticsScreen = AnalyticsScreen.HOMEPAGE) : TrackingEvent(
  analyticScreen = trackingScreen,
  eventName = "Upcoming Experience Viewed",
  eventType = "upcoming_experience_viewed"
)
