/*
 * Records the location chosen on the voucher landing page for a non-stay product.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Unlike the stay variant, only the selected location is sent, with no date; the screen defaults
 * to LANDING.
 */
data class VoucherLandingPageNonStaySubmission(
    private val location: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LANDING
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Landing Page",
    eventAction = "choose_location_non_stay",
    eventLabel = "non_stay_landing_page",
    nonInteraction = "Selected Location Non Stay",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_ACTIVITY_SELECTED_LOCATION.parameterName to orNotAvailable(location),
    )
)
