package app.mapping

import shop.checkout.OrderDiscount
import shop.checkout.PromoCodeInfo2

/**
 * Keeps the promo code and the code of its total discount, not the discount amount.
 */
fun PromoCodeInfo2.toSelectionInfo() = OrderDiscount(this.code, this.totalDiscount.code)
