/*
 * Builds the analytics event for the landing page's show-me-results tap. It records the search
 * region and the month and year of the chosen date as separate properties, and also as one
 * combined search term.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

/**
 * formatMonthYear(date) runs twice: once inside buildLabel together with the region, and once on
 * its own. Both properties therefore use the same formatting of the date.
 */
data class LandingShowMeResultsTap(
    private val region: String?,
    private val date: LocalDate?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LANDING
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Landing Page Search",
    eventAction = "landingPageSearch_showMeResults",
    eventLabel = "Show Me Results - Tap",
    nonInteraction = "Landing Page Search - Show Me Results",
    eventProperties = mapOf(
        AnalyticsParameter.SEARCH_TERM.parameterName to orNotAvailable(buildLabel(region, formatMonthYear(date))),
        AnalyticsParameter.SEARCH_REGION.parameterName to orNotAvailable(region),
        AnalyticsParameter.SEARCH_DATE.parameterName to orNotAvailable(formatMonthYear(date))
    )
)
