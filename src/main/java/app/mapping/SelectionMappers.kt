package app.mapping

import shop.checkout.OrderDiscount
import shop.checkout.PromoCodeInfo

/**
 * Keeps the promo code and the amount of its total discount.
 */
fun PromoCodeInfo.toSelectionInfo() = OrderDiscount(this.code, this.totalDiscount.amount)
