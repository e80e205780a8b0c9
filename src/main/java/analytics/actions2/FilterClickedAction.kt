/*
 * Builds the "Filter Clicked" tracking event with two parameters: the fixed value "filter_button"
 * under the filter-clicked key, and the chosen filter option passed through orNotAvailable.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class FilterClickedAction(
    private val filterOption: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Filter Clicked",
    eventAction = "filter_clicked",
    parameters = mapOf(
        AnalyticsParameter.FILTER_CLICKED.parameterName to "filter_button",
        AnalyticsParameter.FILTER_OPTION.parameterName to filterOption.orNotAvailable(),
    ),
)
