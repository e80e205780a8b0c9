/*
 * Records a completed retail barcode scan by handing TrackingEvent a fixed name and code plus
 * three named parameters for the box code, assistant urn and product id, each value passed through
 * orNotAvailable.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The constructor order is voucher, product, urn, but the map lists urn before product id, so read
 * positional calls carefully.
 */
data class RetailAssBoxScanSuccess(
        private val voucherCode: String?,
        private val productId: String?,
        private val retailUrn: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Barcode Scan Completed",
        eventCode = "retail_ass_box_scan_success",
        eventParams = mapOf(
                AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to orNotAvailable(voucherCode),
                AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(retailUrn),
                AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId))
)
