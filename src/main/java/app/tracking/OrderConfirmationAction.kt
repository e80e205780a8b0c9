/*
 * Describes the order confirmation analytics event as a TrackingEvent with a fixed destination
 * name and action name. Each order field is passed through orNotAvailable into a parameter map
 * keyed by AnalyticsParameter names, and the screen defaults to SHOP_ORDER_CONFIRMED.
 */
package app.tracking

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.domain.model.Price
import tracking.TrackingEvent

/**
 * The constructor properties are private and serve only to build the superclass arguments.
 */
data class OrderConfirmationAction(
    private val orderId: String?,
    private val orderValue: Price?,
    private val orderType: String?,
    private val orderPayment: String?,
    private val orderCustomerId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.SHOP_ORDER_CONFIRMED
) : TrackingEvent(
    trackingScreen = trackingScreen,
    beneficiaryCleanDestinationName = "Order Confirmation",
    actionName = "order_confirmation",
    params = mapOf(
        AnalyticsParameter.ORDER_ID.parameterName to orNotAvailable(orderId),
        AnalyticsParameter.ORDER_VALUE.parameterName to orNotAvailable(orderValue?.amount.toString()),
        AnalyticsParameter.ORDER_TYPE.parameterName to orNotAvailable(orderType),
        AnalyticsParameter.ORDER_PAYMENT.parameterName to orNotAvailable(orderPayment),
        AnalyticsParameter.ORDER_CUSTOMER_ID.parameterName to orNotAvailable(orderCustomerId)
    )
)
