/*
 * Builds the "New Account Completed" event for the REGISTER_BENEFICIARY screen by default, sending
 * the user id under NEW_ACCOUNT_SUCCESS_USER_ID.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Unlike the login and logout events, this one uses its own user-id key; a null UUID still yields
 * the entry through orNotAvailable.
 */
data class NewAccountSuccessEvent (
    private val UUID: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.REGISTER_BENEFICIARY
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "New Account Completed",
    loggingName = "new_account_completed",
    extras = mapOf(
        AnalyticsParameter.NEW_ACCOUNT_SUCCESS_USER_ID.parameterName to UUID.orNotAvailable()
    )
)
