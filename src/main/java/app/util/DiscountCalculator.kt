package app.util

import com.norvino.beneficiary.domain.model.Price
import java.math.BigDecimal
import shop.checkout.PromoCodeResponse

object DiscountCalculator {
    fun calculateDiscount(productPrice: Price, promoCodeResponse: PromoCodeResponse): BigDecimal {
        return when (promoCodeResponse.type) {
            PromoCodeResponse.DiscountType.PERCENTAGE -> {
                // Price and percentage are each rounded to cents before multiplying, so 19.999 at
                // 15% is 20.00 × 0.15 = 3.00.
                val amountRounded: BigDecimal = productPrice.amount.roundToCents()
                // Dividing by 100 gives up to four decimals, kept so a fractional percent is not
                // lost: 12.5% becomes 0.125.
                val promoCodeReductionRounded: BigDecimal =
                    promoCodeResponse.amount
                        .toBigDecimal()
                        .roundToCents()
                        .divide(BigDecimal(100.0))
                val promoCodeDiscountValue: BigDecimal =
                    amountRounded.multiply(promoCodeReductionRounded)
                // Product of a two-place price and a four-place rate has up to six decimals, so
                // rounding restores cents.
                val discountToUse: BigDecimal = promoCodeDiscountValue.roundToCents()
                discountToUse
            }
            // Fixed discounts are not capped at the product price here.
            PromoCodeResponse.DiscountType.FIXED_AMOUNT -> {
                val fixedPromoAmount =
                    promoCodeResponse.amount
                        .toBigDecimal()
                        .roundToCents()
                val discountToUse: BigDecimal = fixedPromoAmount
                discountToUse
            }
        }
    }
}
