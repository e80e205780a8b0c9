/*
 * Turns a promo-code validation response into a PromoCodeResponse, passing code, amount and
 * currency through unchanged and translating the discount type.
 */
package app.mapping2

import com.norvino.beneficiary.api.model.PromoCodeValidationResponse
import shop.checkout.PromoCodeResponse

fun PromoCodeValidationResponse.toPromoCode(): PromoCodeResponse {
    return PromoCodeResponse(
        this.code,
        this.type.toPromoType(),
        this.amount,
        this.currencyCode
    )
}

fun PromoCodeValidationResponse.Type.toPromoType(): PromoCodeResponse.DiscountType {
    // The when has no else branch, so an added API type stops compilation until it is mapped.
    return when (this) {
        PromoCodeValidationResponse.Type.PERCENTAGE -> PromoCodeResponse.DiscountType.PERCENTAGE
        PromoCodeValidationResponse.Type.FIXED_AMOUNT -> PromoCodeResponse.DiscountType.FIXED_AMOUNT
    }
}
