/*
 * Bundles a promo code with the order's country, language, currency, price, customer email, lines
 * and shipping.
 */
package shop.checkout

import com.norvino.beneficiary.domain.model.Price

data class PromoCodeRequest(
    val code: String,
    val country: String,
    val language: String,
    val currencyCode: String,
    val productPrice: Price,
    val customerEmail: String,
    val orderLines: List<AddressFormModel>,
    val shipping: OrderShipping
)
