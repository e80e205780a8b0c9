/*
 * Describes a promo code's discount: its kind, amount as text, and currency code.
 */
package shop.checkout

data class PromoCodeResponse(
    val code: String,
    val type: DiscountType,
    val amount: String,
    val currencyCode: String
) {
    enum class DiscountType {
        FIXED_AMOUNT,
        PERCENTAGE
    }
}
