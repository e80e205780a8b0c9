package shop.checkout

/**
 * Contains an information linked to the payment
 *
 * @property id The order id
 * @property paymentId The payment id
 * @property secret the payment secret that has to be used by the payment service
 * @property customerId the id of the customer for who the order was placed
 * @property ephemeralKey the payment key
 */

data class OrderIntent(
    val id: String,
    val paymentId: String?,
    val secret: String,
    val customerId: String?,
    val ephemeralKey: String?
)
