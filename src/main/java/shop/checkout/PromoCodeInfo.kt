package shop.checkout

import com.norvino.beneficiary.domain.model.Price

/**
 * @property code The promo code
 * @property totalDiscount The price of the total discount
 */

data class PromoCodeInfo(
    val code: String,
    val totalDiscount: Price
)
