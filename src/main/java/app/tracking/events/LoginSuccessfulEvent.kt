/*
 * Builds the "Login Completed" event, sending the user id under LOGIN_COMPLETED_USER_ID, with
 * LOGIN as the default screen.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * A null UUID still yields the extras entry, with its value taken from orNotAvailable.
 */
data class LoginSuccessfulEvent (
    private val UUID: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LOGIN) :
    TrackingEvent(
        trackingScreen = trackingScreen,
        trackingName = "Login Completed",
        loggingName = "login_completed",
        extras = mapOf(
            AnalyticsParameter.LOGIN_COMPLETED_USER_ID.parameterName to UUID.orNotAvailable()
        )
    )
