/*
 * Builds the "Logout Completed" event, sending the user id under the same LOGIN_COMPLETED_USER_ID
 * key that login uses; it passes no screen, so TrackingEvent's own default applies.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import tracking.TrackingEvent

data class LogoutSuccessfulEvent (
    private val UUID: String?
) : TrackingEvent(
    trackingName = "Logout Completed",
    loggingName = "logout_completed",
    extras = mapOf(
        AnalyticsParameter.LOGIN_COMPLETED_USER_ID.parameterName to UUID.orNotAvailable()
    )
)
