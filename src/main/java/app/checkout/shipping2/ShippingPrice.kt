package app.checkout.shipping2

import app.di.hundred
import app.di.ZERO
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingOption
import com.norvino.beneficiary.domain.model.Price
import java.math.BigDecimal
import product.Product

/**
 * Helper function
 * Calculate a discounted price for a shipping method
 * @receiver the shipping data model
 * @param product -  the product model
 * @return a price model or null if no discount applies
 */
fun ShippingOption.discountedPrice(product: Product): Price? {
  // Null means no discounted price is shown: either the option is not discounted or the product
  // falls below the order threshold.
  return if (isDiscounted) {
    // The sale price takes precedence as the basis for the threshold check; the regular price is
    // used only when no sale price exists.
    val productPrice = product.salePrice ?: product.price
    val orderAmount = discountOrderAmount
    when {
      /**
       * order amount is greater or equal than discount order amount
       */
      productPrice.amount >= orderAmount -> {
        // The 0 and 100 branches return exact results without any arithmetic.
        when {
          /**
           * case discountPercentage == 100, discounted price is 0
           */
          discountPercentage == hundred -> {
            Price(
                amount = BigDecimal.ZERO,
                currencyCode = price.currencyCode
            )
          }
          /**
           * case discountPercentage == 0, discounted price is the original price
           */
          discountPercentage == ZERO -> {
            price
          }
          else -> {
            /**
             * Discounted amount is calculated by subtracting the discount from the original price
             */
            val discountAmount =
                price.amount * (discountPercentage.divide(
                    BigDecimal.valueOf(100)
                ))
            // Example: price 10.00 with a 25 percentage gives 10.00 * 0.25 = 2.50 off, so 7.50 is
            // returned. A percentage above 100 turns this negative.
            val discountedAmount = price.amount - discountAmount
            /**
             * We do not want to display a price less than 0 (we cap it to zero)
             */
            return when {
              /**
               * if the discounted amount is not negative we return it
               */
              discountedAmount >= ZERO -> {
                // The currency always comes from the option price, not from the product price used
                // for the threshold.
                Price(
                    amount = discountedAmount,
                    currencyCode = price.currencyCode
                )
              }
              else -> {
                /**
                 * if the discounted amount is less than 0, we return 0
                 */
                Price(
                    amount = BigDecimal.ZERO,
                    currencyCode = price.currencyCode
                )
              }
            }

          }
        }
      }
      else -> null
    }
  } else null
}
