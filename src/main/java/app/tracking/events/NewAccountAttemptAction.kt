/*
 * Builds the "New Account Attempt" event with no extras, defaulting to the REGISTER_BENEFICIARY
 * screen.
 */
package app.tracking.events

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class NewAccountAttemptAction (
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.REGISTER_BENEFICIARY
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "New Account Attempt",
    loggingName = "new_account_attempt"
)
