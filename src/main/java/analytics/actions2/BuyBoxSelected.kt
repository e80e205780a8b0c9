/*
 * Builds a "Upcoming Experience Viewed" event with no parameters, on the homepage by default;
 * @JvmOverloads gives Java callers a no-argument constructor.
 */
package analytics.actions2

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class BuyBoxSelected @JvmOverloads constructor(
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.HOMEPAGE,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Upcoming Experience Viewed",
    eventAction = "upcoming_experience_viewed",
)
