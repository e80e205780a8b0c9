/*
 * Builds analytics tracking events for voucher and product-box code entry, both by barcode scan
 * and by typing the code. Each nested data class passes fixed action and event names, a screen and
 * a parameter map to the TrackingEvent constructor. The three companion factories take an
 * AnalyticsAction and return the matching event, either one of these classes or one of the
 * imported retail event classes. None of the factories pass a screen, so each event built through
 * them keeps its default screen.
 */
package analytics.actions2

import app.analytics2.AnalyticsAction
import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import app.tracking.retail.RetailAssBoxScanFailed
import app.tracking.retail.RetailAssBoxScanSuccess
import app.tracking.retail.RetailAssManualBoxEntryAttempt
import app.tracking.retail.RetailAssManualBoxEntryFailed
import app.tracking.retail.RetailAssManualBoxEntrySuccess
import tracking.TrackingEvent

/**
 * The nested event classes extend TrackingEvent rather than this sealed class. Callers therefore
 * get TrackingEvent values from the companion factories.
 */
sealed class TrackingActions {


    /**
     * Every barcode event defaults to VOUCHER_AUTO_INPUT, while every code-entry event defaults to
     * VOUCHER_MANUAL_INPUT. Because the properties are private constructor vals, data-class
     * equality compares the raw inputs, not the built parameter map.
     */
    data class BarCodeScanAttempt(
        private val voucherCode: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT
    ) : TrackingEvent(
        analyticsScreen = trackingScreen,
        analyticsAction = "Barcode Scan Attempt",
        analyticsEvent = "barcode_scan_attempt",
        analyticsParameters = mapOf(
            AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to voucherCode.orNotAvailable()
        )
    )

    /**
     * Sends two parameters, the box code and the product id, and each nullable input goes through
     * orNotAvailable.
     */
    data class BarCodeScanCompleted(
        private val voucherCode: String?,
        private val productId: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT
    ) : TrackingEvent(
        analyticsScreen = trackingScreen,
        analyticsAction = "Barcode Scan Completed",
        analyticsEvent = "barcode_scan_completed",
        analyticsParameters = mapOf(
            AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to voucherCode.orNotAvailable(),
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable()
        )
    )

    /**
     * The parameter map contains only the failure reason, taken from message; voucherCode is a
     * constructor property but is not sent.
     */
    data class BarCodeScanFailed(
        private val voucherCode: String?,
        private val message: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT
    ) : TrackingEvent(
        analyticsScreen = trackingScreen,
        analyticsAction = "Barcode Scan Failed",
        analyticsEvent = "barcode_scan_failed",
        analyticsParameters = mapOf(
            AnalyticsParameter.PRODUCT_BOX_CODE_FAILED_REASON.parameterName to message.orNotAvailable()
        )
    )

    /**
     * Mirrors BarCodeScanAttempt but uses the manual-input screen and code-entry names.
     */
    data class CodeEntryAttempt(
        private val voucherCode: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_MANUAL_INPUT
    ) : TrackingEvent(
        analyticsScreen = trackingScreen,
        analyticsAction = "Code Entry Attempt",
        analyticsEvent = "code_entry_attempt",
        analyticsParameters = mapOf(
            AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to voucherCode.orNotAvailable()
        )
    )

    data class CodeEntryCompleted(
        private val voucherCode: String?,
        private val productId: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_MANUAL_INPUT
    ) : TrackingEvent(
        analyticsScreen = trackingScreen,
        analyticsAction = "Code Entry Completed",
        analyticsEvent = "code_entry_completed",
        analyticsParameters = mapOf(
            AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to voucherCode.orNotAvailable(),
            AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable()
        )
    )

    /**
     * Prefixes the reason with "Reason: ", so a message of "expired" is sent as "Reason: "
     * followed by whatever orNotAvailable returns for "expired".
     */
    data class CodeEntryFailed(
        private val voucherCode: String?,
        private val message: String?,
        private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_MANUAL_INPUT
    ) : TrackingEvent(
        analyticsScreen = trackingScreen,
        analyticsAction = "Code Entry Failed",
        analyticsEvent = "code_entry_failed",
        analyticsParameters = mapOf(
            AnalyticsParameter.PRODUCT_BOX_CODE_FAILED_REASON.parameterName to "Reason: " + message.orNotAvailable(),
        )
    )

    /**
     * Carries no parameters and relies on the constructor's default parameter map.
     */
    data class EnterCodeManuallyAction(private val trackingScreen: AnalyticsScreen = AnalyticsScreen.VOUCHER_AUTO_INPUT) :
        TrackingEvent(
            analyticsScreen = trackingScreen,
            analyticsAction = "Enter Code Manually",
            analyticsEvent = "enter_code_manually",
        )

    companion object {
        // Picks the event class by action, passing only the arguments that class accepts. Any
        // action without a branch, including both attempt actions, yields a TrackingEvent with a
        // null screen and empty action and event names.
        fun create(
            productId: String? = null,
            voucherCode: String,
            message: String? = null,
            urn: String? = null,
            action: AnalyticsAction
        ): TrackingEvent = when (action) {
            AnalyticsAction.CODE_ENTRY_COMPLETED -> CodeEntryCompleted(voucherCode, productId)
            AnalyticsAction.CODE_ENTRY_FAILED -> CodeEntryFailed(voucherCode, message)
            AnalyticsAction.BARCODE_SCAN_COMPLETED -> BarCodeScanCompleted(
                voucherCode,
                productId
            )

            AnalyticsAction.BARCODE_SCAN_FAILED -> BarCodeScanFailed(voucherCode, message)
            // The retail branches pass urn as well; argument order differs per class, so keep it
            // in step with each constructor.
            AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_SUCCESS -> RetailAssManualBoxEntrySuccess(
                voucherCode,
                productId,
                urn
            )

            AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_FAILED -> RetailAssManualBoxEntryFailed(
                voucherCode, urn, message
            )

            AnalyticsAction.RETAIL_ASS_BOX_SCAN_SUCCESS -> RetailAssBoxScanSuccess(
                voucherCode,
                productId,
                urn
            )

            // Only message and urn reach this event; voucherCode and productId are dropped.
            AnalyticsAction.RETAIL_ASS_BOX_SCAN_FAILED -> RetailAssBoxScanFailed(
                message, urn
            )
            else -> TrackingEvent(null, "", "")
        }

        // Same mapping as create except that CODE_ENTRY_COMPLETED and BARCODE_SCAN_COMPLETED have
        // no branch here. Those two actions therefore fall through to the empty TrackingEvent.
        fun createOutcome(
            productId: String? = null,
            voucherCode: String,
            message: String? = null,
            urn: String? = null,
            action: AnalyticsAction
        ): TrackingEvent = when (action) {
            AnalyticsAction.CODE_ENTRY_FAILED -> CodeEntryFailed(voucherCode, message)
            AnalyticsAction.BARCODE_SCAN_FAILED -> BarCodeScanFailed(voucherCode, message)

            AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_SUCCESS -> RetailAssManualBoxEntrySuccess(
                voucherCode, productId, urn
            )

            AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_FAILED -> RetailAssManualBoxEntryFailed(
                voucherCode, urn, message
            )

            AnalyticsAction.RETAIL_ASS_BOX_SCAN_SUCCESS -> RetailAssBoxScanSuccess(
                voucherCode, productId, urn
            )

            AnalyticsAction.RETAIL_ASS_BOX_SCAN_FAILED -> RetailAssBoxScanFailed(
                message, urn
            )

            else -> TrackingEvent(null, "", "")
        }

        // Handles only CODE_ENTRY_ATTEMPT and RETAIL_ASS_MANUAL_BOX_ENTRY_ATTEMPT. Every other
        // action, BARCODE_SCAN_ATTEMPT included, gets the empty TrackingEvent, so
        // BarCodeScanAttempt must be built directly.
        fun createAttempt(
            voucherCode: String,
            urn: String? = null,
            action: AnalyticsAction
        ): TrackingEvent = when (action) {

            // urn is accepted by this factory but not passed on in this branch.
            AnalyticsAction.CODE_ENTRY_ATTEMPT -> CodeEntryAttempt(voucherCode)

            AnalyticsAction.RETAIL_ASS_MANUAL_BOX_ENTRY_ATTEMPT -> RetailAssManualBoxEntryAttempt(
                voucherCode, urn
            )

            else -> TrackingEvent(null, "", "")

        }
    }
}
