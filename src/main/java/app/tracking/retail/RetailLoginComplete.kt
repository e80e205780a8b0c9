/*
 * Records a successful retail assistant login, carrying the same urn and automatic-flag parameters
 * as the login attempt event but under its own name and code.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Here urn is non-nullable, unlike in the box events, so a login event cannot be built without
 * one.
 */
data class RetailLoginComplete(
    private val urn: String,
    private val isAutomaticAttempt: Boolean = false,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.RETAIL_LOGIN
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Retail Asst. Login Complete",
    eventCode = "retail_ass_login_complete",
    eventParams = mapOf(
        AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(urn),
        AnalyticsParameter.RETAIL_ASSISTANT_EVENT_TRIGGERED_AUTOMATICALLY.parameterName to orNotAvailable(isAutomaticAttempt.toString())))
