/*
 * Records a failed retail barcode scan as a tracking event, passing the failure message and urn to
 * the parent as named parameters, each value first routed through orNotAvailable.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The screen defaults to automatic voucher input; pass another screen to report the same event
 * from elsewhere.
 */
data class RetailAssBoxScanFailed(
        private val message: String?,
        private val urn: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Barcode Scan Failed",
        eventCode = "retail_ass_box_scan_failed",
        eventParams = mapOf(
                AnalyticsParameter.PRODUCT_BOX_CODE_FAILED_REASON.parameterName to orNotAvailable(message),
                AnalyticsParameter.RETAIL_ASS_BOX_SCAN_FAILED_URN.parameterName to orNotAvailable(urn))
)
