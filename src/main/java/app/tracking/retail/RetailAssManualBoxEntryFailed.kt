/*
 * Records a failed manual box code entry, sending the box code, assistant urn and failure message;
 * the message goes under the same reason key that the scan-failure event uses.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * As a data class, two instances with equal codes, urns, messages and screens compare equal even
 * though every property is private.
 */
data class RetailAssManualBoxEntryFailed(
        private val voucherCode: String?,
        private val urn: String?,
        private val message: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_MANUAL_INPUT
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Manual Code Entry Failed",
        eventCode = "retail_ass_manual_box_entry_failed",
        eventParams = mapOf(
                AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to orNotAvailable(voucherCode),
                AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(urn),
                AnalyticsParameter.PRODUCT_BOX_CODE_FAILED_REASON.parameterName to orNotAvailable(message))
)
