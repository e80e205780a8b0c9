package shop.checkout

import java.math.BigDecimal

/**
 * Contains the order discount options
 *
 * @property code The promo code
 * @property amount The total amount
 */

data class OrderDiscount(
    val code: String,
    val amount: BigDecimal
)
