/*
 * Builds the "Favourite Added" tracking event for a screen the caller must supply, sending the
 * voucher and activity ids as extras under the BOX_ID and PRODUCT_ACTIVITY_ID parameter names.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Both extras keys are always present, because null ids go through orNotAvailable instead of being
 * left out of the map.
 */
data class FavouriteAdded (
    private val voucherId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "Favourite Added",
    loggingName = "favourite_added",
    extras = mapOf(
        AnalyticsParameter.BOX_ID.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable()
    )
)
