/*
 * Describes the analytics event for a tap on the box map itself, with the box identifier as its
 * only property.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The screen defaults to BOX_MAP, but a caller can override it.
 */
data class BoxMapTapAction(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_MAP
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Box Map Tap",
    eventAction = "box_map_tap",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId)
    )
)
