/*
 * Describes a tap on the standard Show More button on the box details screen.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Category, action and label are the same as in ShowMorePlusTap, and only nonInteraction differs.
 * The voucherId is sent under PRODUCT_BOX_ID.
 */
data class ShowMoreTap(
    private val voucherId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Menu Items",
    eventAction = "showMore_tapped",
    eventLabel = "Show More tap",
    nonInteraction = "Show More CTA - tap",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(voucherId)
    )
)
