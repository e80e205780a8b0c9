/*
 * Maps checkout domain values to SummaryItems view items and computes an order total from the
 * product price, shipping cost and promo discount. The Price returned by calculateTotalPrice can
 * be passed to toTotalPriceState.
 */
package checkout.summary2

import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.feature.checkout.OrderSummary
import product.Product
import shop.checkout.PromoCodeInfo
import java.math.BigDecimal

// Convert domain-models to view-models
internal fun toPromoCodeValidated(promoCodeInfo: PromoCodeInfo, showButton: Boolean) =
    SummaryItems.SummaryItem.PromoCodeInfo(promoCodeInfo.code, promoCodeInfo.totalDiscount, showButton)

internal fun toTotalPriceState(totalPrice: Price) =
    SummaryItems.SummaryItem.TotalPrice(totalPrice)

// Calculate the total price by adding delivery cost and subtracting promo codes
internal fun calculateTotalPrice(summary: OrderSummary, product: Product): Price {
    // Currency comes from the shipping option's discount price, then its original price, else
    // "EUR"; the product's own currency is never read.
    val currencyLabel = summary.shippingOption?.run {
        discountPrice?.currencyCode ?: originalPrice?.currencyCode
    } ?: "EUR"
    val deliveryPrice: BigDecimal =
        summary.shippingOption?.run { discountPrice?.amount ?: originalPrice?.amount }
            ?: BigDecimal.ZERO
    val productPrice = product.salePrice?.amount ?: product.price.amount
    val promoCodePrice = summary.promoCodePrice?.amount ?: BigDecimal.ZERO
    // Add the delivery cost to the total
    val totalPrice = (productPrice - promoCodePrice) + deliveryPrice
    return Price(totalPrice, currencyLabel)
}
