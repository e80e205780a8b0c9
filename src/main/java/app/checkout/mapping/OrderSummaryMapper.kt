/*
 * Yields promo code info only when the summary has both a promo code and its price; otherwise it
 * yields null.
 */
package app.checkout.mapping

import com.norvino.beneficiary.feature.checkout.OrderSummary
import shop.checkout.PromoCodeInfo

fun OrderSummary.toSummaryInfo(): PromoCodeInfo? {
    val promoCode = this.promoCode
    val promoCodePrice = if (promoCode != null) this.promoCodePrice else null
    return if (promoCode != null && promoCodePrice != null) {
        PromoCodeInfo(promoCode, promoCodePrice)
    } else {
        null
    }
}
