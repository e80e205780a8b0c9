/*
 * Promo code check outcome: valid with discount info, invalid, expired, or an error with its
 * cause.
 */
package shop.checkout

sealed class PromoCodeResult {

    data class ValidPromoCode(val data: PromoCodeInfo) : PromoCodeResult()

    object InvalidPromoCode : PromoCodeResult()
    object ExpiredPromoCode : PromoCodeResult()

    data class UnknownError(val cause: Throwable) : PromoCodeResult()
}
