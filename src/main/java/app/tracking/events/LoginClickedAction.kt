/*
 * Builds the "Login Click" event, logged as "log_in_click", for the LOGIN screen unless another is
 * given, with no extras.
 */
package app.tracking.events

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class LoginClickedAction (
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LOGIN
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "Login Click",
    loggingName = "log_in_click"
)
