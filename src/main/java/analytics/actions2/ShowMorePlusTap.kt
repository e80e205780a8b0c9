/*
 * Describes a tap on the Plus variant of the Show More button on the box details screen.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Its only difference from ShowMoreTap is the nonInteraction text. The voucherId is reported under
 * the PRODUCT_BOX_ID key.
 */
data class ShowMorePlusTap(
    private val voucherId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Menu Items",
    eventAction = "showMore_tapped",
    eventLabel = "Show More tap",
    nonInteraction = "SBX Plus Show More CTA - tap",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(voucherId)
    )
)
