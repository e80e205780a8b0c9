/*
 * Builds the "Login Failed" event for the LOGIN screen by default, sending the failure message
 * under LOGIN_FAILED_REASON.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * A null message still produces the extras entry, with its value taken from orNotAvailable.
 */
data class LoginFailEvent (
    private val message: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LOGIN
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "Login Failed",
    loggingName = "login_failed",
    extras = mapOf(AnalyticsParameter.LOGIN_FAILED_REASON.parameterName to message.orNotAvailable())
)
