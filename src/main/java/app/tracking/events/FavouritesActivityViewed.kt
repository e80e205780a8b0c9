/*
 * Builds the "View Favourite" tracking event, logged as "view_favourite_click", with only the
 * voucher id as an extra and BOX_DETAILS as the default screen.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class FavouritesActivityViewed (
    private val voucherId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "View Favourite",
    loggingName = "view_favourite_click",
    extras = mapOf(
        AnalyticsParameter.BOX_ID.parameterName to voucherId.orNotAvailable()
    )
)
