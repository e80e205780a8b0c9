/*
 * Records the location and the date chosen on the voucher landing page for a stay product.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

/**
 * The date is formatted with formatDate before it goes through orNotAvailable, not with the
 * month-and-year formatting used by LandingShowMeResultsTap. The action and the label carry the
 * stay marker that separates this event from VoucherLandingPageNonStaySubmission.
 */
data class VoucherLandingPageStaySubmission(
    private val location: String?,
    private val date: LocalDate?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.LANDING
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Landing Page",
    eventAction = "choose_location_stay",
    eventLabel = "stay_landing_page",
    nonInteraction = "Selected Location Stay",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_ACTIVITY_SELECTED_LOCATION.parameterName to orNotAvailable(location),
        AnalyticsParameter.PRODUCT_ACTIVITY_SELECTED_DATE.parameterName to orNotAvailable(formatDate(date))
    )
)
