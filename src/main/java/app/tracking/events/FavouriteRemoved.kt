/*
 * Builds the "Favourite Removed" tracking event, the counterpart of FavouriteAdded, with the same
 * two id extras and a screen the caller must supply.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * As data class properties, the two ids and the screen decide equality, so two removals of the
 * same item on the same screen compare equal.
 */
data class FavouriteRemoved (
    private val voucherId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "Favourite Removed",
    loggingName = "favourite_removed",
    extras = mapOf(
        AnalyticsParameter.BOX_ID.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable()
    )
)
