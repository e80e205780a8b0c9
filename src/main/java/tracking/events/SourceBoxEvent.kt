/*
 * Records the display of the source box as a TrackingEvent, with the voucher as the box
 * identifier.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Both outcomes share the fMName "sourceBox_displayed", so only fMParamMethod separates them: true
 * sends "closed" and false sends "tapped".
 */
data class SourceBoxEvent(
    private val voucherId: String?,
    private val closed: Boolean,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPSELL_ACTIVITY_DETAILS,
) : TrackingEvent(
    screenName = trackingScreen,
    fMLabel = "Source Box",
    fMName = "sourceBox_displayed",
    fMParamMethod = if (closed) "closed" else "tapped",
    snowPLLabel = "Source Box Displayed",
    body = mapOf(AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(voucherId))
)
