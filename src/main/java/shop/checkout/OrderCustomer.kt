package shop.checkout

/**
 * Contains the information needed to proceed successfully with an operation linked to an order.
 *
 * @property email The customer email address
 * @property isSubscribedToNewsletter The opt-in for the newsletter subscription
 * @property billingAddress The billing address
 * @property shippingAddress The shipping address
 */

data class OrderCustomer(
    val email: String,
    val isSubscribedToNewsletter: Boolean,
    val billingAddress: OrderAddress,
    val shippingAddress: OrderAddress?
)
