package app.mapping2

import com.norvino.beneficiary.api.model.OrderCreationResponse
import shop.checkout.OrderIntent

/**
 * Copies the order id and the payment secret, id, customer id and ephemeral key unchanged.
 */
fun OrderCreationResponse.toPaymentIntent(): OrderIntent {
    return OrderIntent(
        orderId = this.id,
        secret = this.payment.secret,
        id = this.payment.id,
        paymentCustomerId = this.payment.customerId,
        ephemeralKey = this.payment.ephemeralKey
    )
}
