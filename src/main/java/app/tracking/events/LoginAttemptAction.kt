/*
 * Builds the "Login Attempt" event, passing screen, tracking name and logging name positionally,
 * with no extras.
 */
package app.tracking.events

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class LoginAttemptAction (
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LOGIN
) : TrackingEvent(trackingScreen, "Login Attempt", "login_attempt")
