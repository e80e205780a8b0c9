/*
 * Records a retail assistant login attempt with the urn and whether the attempt was automatic; by
 * default it is a manual attempt on the retail login screen.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The flag is sent as its string form, so the default false becomes the text false and
 * orNotAvailable gets a non-null value.
 */
data class RetailLoginAttempt(
    private val urn: String,
    private val isAutomaticAttempt: Boolean = false,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.RETAIL_LOGIN
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Retail Asst. Login Attempt",
    eventCode = "retail_ass_login_attempt",
    eventParams = mapOf(
        AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(urn),
        AnalyticsParameter.RETAIL_ASSISTANT_EVENT_TRIGGERED_AUTOMATICALLY.parameterName to orNotAvailable(isAutomaticAttempt.toString())))
