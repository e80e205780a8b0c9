/*
 * Builds the parameterless refine-search tap event with a fixed category and label; @JvmOverloads
 * gives Java callers a no-argument constructor.
 */
package analytics.actions2

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class RefineSearchClick @JvmOverloads constructor(
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Search",
    eventAction = "refineSearch_clicked",
    eventCategory = "Refine Search Tap",
    eventLabel = "Refine Search - Open Search",
)
