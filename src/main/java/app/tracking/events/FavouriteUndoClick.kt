/*
 * Builds the "Favourite Undo" tracking event, logged as "favourite_undo_click", with voucher and
 * activity ids as extras and the FAVOURITES screen as the default when the caller gives none.
 */
package app.tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Nullable ids still produce both extras keys, each value coming from orNotAvailable.
 */
data class FavouriteUndoClick (
    private val voucherId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.FAVOURITES
) : TrackingEvent(
    trackingScreen = trackingScreen,
    trackingName = "Favourite Undo",
    loggingName = "favourite_undo_click",
    extras = mapOf(
        AnalyticsParameter.BOX_ID.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName to activityId.orNotAvailable()
    )
)
