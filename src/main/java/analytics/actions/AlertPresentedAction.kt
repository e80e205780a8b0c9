/*
 * Tracking event for an alert being shown, carrying its title, message and the button the user
 * clicked.
 */
package analytics.actions

import app.analytics2.AnalyticsParameter
import tracking.TrackingEvent

/**
 * Each of the three values goes through orNotAvailable before being stored under its analytics
 * parameter name, so null title or message still yields an entry.
 */
data class AlertPresentedAction(private val title: String? = null,
                                private val message: String? = null,
                                private val clickedButton: String
): TrackingEvent(
        category = "Alert Presented",
        action = "alert_presented",
        mParamsByName = mapOf(
                AnalyticsParameter.TITLE.parameterName to title.orNotAvailable(),
                AnalyticsParameter.MESSAGE.parameterName to message.orNotAvailable(),
                AnalyticsParameter.ACTION.parameterName to clickedButton.orNotAvailable()
        )
)
