package shop.checkout

import app.mapping.DeliveryMethod
import java.math.BigDecimal

/**
 * The shipping information to be applied to the order
 *
 * @property shippingType The delivery method
 * @property amount The shipping amount
 * @property code The shipping method code
 */

data class OrderShipping(
    val shippingType: DeliveryMethod,
    val amount: BigDecimal? = null,
    val code: String? = null
)
