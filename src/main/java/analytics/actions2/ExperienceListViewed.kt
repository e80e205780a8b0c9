/*
 * Builds the "Experience List Viewed" tracking event, on the box details screen by default, and
 * sends the product id through orNotAvailable as the product box id parameter.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class ExperienceListViewed(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    eventName = "Experience List Viewed",
    eventAction = "experience_list_viewed",
    parameters = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
    ),
)
