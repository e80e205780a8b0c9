/*
 * Builds the "Registered Box Fail" event with three parameters, each passed through
 * orNotAvailable: the product id, the voucher id under the product box code key, and the source.
 * No screen is passed, so TrackingEvent supplies its own default.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import tracking.TrackingEvent

data class RegisterBoxFailAction @JvmOverloads constructor(
    private val source: String?,
    private val productId: String?,
    private val voucherId: String?,
) : TrackingEvent(
    eventName = "Registered Box Fail",
    eventAction = "registered_box_fail",
    parameters = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.SOURCE.parameterName to source.orNotAvailable(),
    ),
)
