/*
 * Records an attempt to type a box code by hand, sending the code and assistant urn as named
 * parameters of a tracking event, on the manual voucher input screen unless another screen is
 * given.
 */
package app.tracking.retail

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class RetailAssManualBoxEntryAttempt(
        private val voucherCode: String?,
        private val urn: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_MANUAL_INPUT
) : TrackingEvent(
        screen = trackingScreen,
        eventName = "Retail Asst. Manual Code Entry Attempt",
        eventCode = "retail_ass_manual_box_entry_attempt",
        eventParams = mapOf(
                AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to orNotAvailable(voucherCode),
                AnalyticsParameter.RETAIL_ASSISTANT_URN.parameterName to orNotAvailable(urn))
)
