/*
 * Holds promo code text with its colors, plus an empty companion object.
 */
package shop

data class ShopBannerPromoCode(
                val text: String,
                val textColor: Int,
                val backgroundColor: Int,
                val borderColor: Int
) {
    companion object
}
