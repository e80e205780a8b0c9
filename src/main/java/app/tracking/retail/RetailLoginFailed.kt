/*
 * Records a failed retail assistant login, adding the failure message to the urn and automatic
 * flag; the message is sent under the product box failure-reason parameter key.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The message comes second, ahead of the flag, so a call such as RetailLoginFailed(urn, msg, true)
 * reports the failure as automatic.
 */
data class RetailLoginFailed(
        private val urn: String,
        private val message: String?,
        private val isAutomaticAttempt: Boolean = false,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.RETAIL_LOGIN
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Login Failed",
        eventCode = "retail_ass_login_failed",
        eventParams = mapOf(
        AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(urn),
        AnalyticsParameter.RETAIL_ASSISTANT_EVENT_TRIGGERED_AUTOMATICALLY.parameterName to orNotAvailable(isAutomaticAttempt.toString()),
        AnalyticsParameter.PRODUCT_BOX_CODE_FAILED_REASON.parameterName to orNotAvailable(message)))
