/*
 * Copies the created order's id and its payment fields into an OrderIntent, keeping the order id
 * apart from the payment's own id.
 */
package app.mapping2

import com.norvino.beneficiary.api.model.OrderCreationResponse
import shop.checkout.OrderIntent

fun OrderCreationResponse.toPaymentIntent(): OrderIntent {
    return OrderIntent(
        id = this.id,
        secret = this.payment.secret,
        paymentId = this.payment.id,
        customerId = this.payment.customerId,
        ephemeralKey = this.payment.ephemeralKey
    )
}
