/*
 * A tracking event for the self-redeem partner selection map. It defaults to the box-pass screen
 * and sends the product id under the product box parameter.
 */
package flow

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class SelfRedeemStartFlowAction(
    private val productId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_PASS
) : TrackingEvent(
    screenName = trackingScreen,
    firebaseScreenName = "Self Redeem Partner Selection Map",
    taggingScreenName = "self_redeem_partner_selection_map",
    extras = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to productId.formatValue()
    )
)
