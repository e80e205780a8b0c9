/*
 * Builds the analytics event for a submitted search, with the query, a fixed "experience" search
 * type and a marker for whether the search was predictive.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The last map entry's key is SEARCH_AUTO_COMPLETE when isPredictive is true and
 * SEARCH_NON_AUTO_COMPLETE otherwise, and its value is empty, as SEARCH_CLICK's is. With the
 * default isPredictive of false, the non-auto-complete key is sent.
 */
data class SearchAttemptAction(
    private val searchQuery: String?,
    private val isPredictive: Boolean = false,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.SEARCH
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Search Search",
    eventAction = "search",
    eventProperties = mapOf(
        AnalyticsParameter.SEARCH_TERM.parameterName to orNotAvailable(searchQuery),
        AnalyticsParameter.SEARCH_TYPE.parameterName to "experience",
        AnalyticsParameter.SEARCH_CLICK.parameterName to "",
        if (isPredictive) AnalyticsParameter.SEARCH_AUTO_COMPLETE.parameterName to ""
        else AnalyticsParameter.SEARCH_NON_AUTO_COMPLETE.parameterName to ""
    )
)
