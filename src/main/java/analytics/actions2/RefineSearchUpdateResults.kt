/*
 * Builds the refine-search "show me results" event with four parameters: a fixed search type, a
 * search term that buildLabel makes from the region and the formatted date, and the region and
 * formatted date again on their own. formatMonthYear runs once for the term and once for the date
 * parameter.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

data class RefineSearchUpdateResults(
    private val region: String?,
    private val date: LocalDate?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Refine Search",
    eventAction = "refineSearch_showMeResults",
    eventCategory = "Show Me Results - Tap",
    eventLabel = "Refine Search - Show Me Results",
    parameters = mapOf(
        AnalyticsParameter.SEARCH_TYPE.parameterName to "app - refine search",
        AnalyticsParameter.SEARCH_TERM.parameterName to buildLabel(region, formatMonthYear(date)),
        AnalyticsParameter.SEARCH_REGION.parameterName to region.orNotAvailable(),
        AnalyticsParameter.SEARCH_DATE.parameterName to formatMonthYear(date).orNotAvailable(),
    ),
)
