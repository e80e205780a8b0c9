/*
 * Records a successful box registration, tagged with the box id, the voucher code and where the
 * registration came from.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import tracking.TrackingEvent

/**
 * No screen is passed, so TrackingEvent's default for it applies. The voucherId is sent under the
 * PRODUCT_BOX_CODE key.
 */
data class RegisterBoxSuccessAction(
    private val source: String?,
    private val productId: String?,
    private val voucherId: String?
) : TrackingEvent(
    eventCategory = "Registered Box Success",
    eventAction = "registered_box_success",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
        AnalyticsParameter.PRODUCT_BOX_CODE.parameterName to orNotAvailable(voucherId),
        AnalyticsParameter.SOURCE.parameterName to orNotAvailable(source)
    )
)
