/*
 * Describes the analytics event sent when an experience is tapped on the box map, carrying both
 * the box and the experience identifiers.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Both ids are nullable and go through orNotAvailable before they are stored in the property map;
 * the screen defaults to BOX_MAP.
 */
data class BoxMapExperienceTapAction(
    private val productId: String?,
    private val currentActivityId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_MAP
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Box Map Experience Tap",
    eventAction = "box_map_experience_tap",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
        AnalyticsParameter.EXPERIENCE_ID.parameterName to orNotAvailable(currentActivityId)
    )
)
