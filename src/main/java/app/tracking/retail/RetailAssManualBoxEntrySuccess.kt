/*
 * Records a completed manual box code entry with the same three parameters as the scan-success
 * event, differing only in name, code and its default screen of manual voucher input.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * The positional order is voucher, product id, urn; all three are String?, so swapping the last
 * two still compiles and silently mislabels the values.
 */
data class RetailAssManualBoxEntrySuccess(
        private val voucherCode: String?,
        private val productId: String?,
        private val urn: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_MANUAL_INPUT
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Manual Code Entry Completed",
        eventCode = "retail_ass_manual_box_entry_success",
        eventParams = mapOf(
                AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to orNotAvailable(voucherCode),
                AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(urn),
                AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId))
)
