/*
 * Records the start of a barcode scan, sending the box code and assistant urn as named parameters,
 * on the automatic voucher input screen unless another screen is given.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Its event code shares the retail_ass_box_scan_ prefix with the scan success and failure events.
 */
data class RetailBoxScanAttempt(
        private val voucherCode: String?,
        private val retailUrn: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Barcode Scan Attempt",
        eventCode = "retail_ass_box_scan_attempt",
        eventParams = mapOf(
        AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to orNotAvailable(voucherCode),
        AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(retailUrn))
)
