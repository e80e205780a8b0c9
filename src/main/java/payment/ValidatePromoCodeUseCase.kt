/*
 * Checks a promo code through the repository and maps the outcome to a PromoCodeResult. A
 * successful response becomes ValidPromoCode, with a discount Price computed from the request's
 * product price. If building that result fails, or the error is not an ApiError, it is logged and
 * returned as UnknownError. API errors are classified by their code.
 */
package payment

import app.checkout.shipping.ShippingRepository
import app.util.DiscountCalculator
import app.util.Logger
import app.util.Result
import com.norvino.beneficiary.domain.model.Price
import errors.ApiError
import errors.AppException
import shop.checkout.PromoCodeInfo
import shop.checkout.PromoCodeRequest
import shop.checkout.PromoCodeResult

class ValidatePromoCodeUseCase(private val repository: ShippingRepository, private val logger: Logger) {

    suspend fun execute(request: PromoCodeRequest, isRetry: Boolean): PromoCodeResult =
        when (val response = repository.quoteShipping(request)) {
            is Result.Success -> try {
                // DiscountCalculator works out the discount amount from the request's productPrice
                // and the whole response data, and the Price uses the response's currency code.
                val promoCodeInfo = PromoCodeInfo(
                    response.data.code,
                    Price(DiscountCalculator.calculateDiscount(request.productPrice, response.data), response.data.currencyCode)
                )
                PromoCodeResult.ValidPromoCode(promoCodeInfo)
            } catch (throwable: Throwable) {
                // Any Throwable from the calculation or construction is caught here instead of
                // propagating, and both the request and the response data are logged with it.
                logger.logErrorWithCause(
                    TAG,
                    "error when try to parse received promo code info: request=($request), response=(${response.data}))",
                    throwable
                )
                PromoCodeResult.UnknownError(throwable)
            }
            is Result.Error -> when (val reason = response.reason) {
                is ApiError -> when (reason.code) {
                    "PC003" -> PromoCodeResult.InvalidPromoCode
                    else -> PromoCodeResult.ExpiredPromoCode
                }
                else -> {
                    // Errors other than ApiError are logged and wrapped here, while ApiError code
                    // PC003 maps to InvalidPromoCode and every other API code maps to
                    // ExpiredPromoCode without logging.
                    logger.logErrorWithCause(
                        TAG,
                        "unknown error when try to validate promo code: request=($request)",
                        reason
                    )
                    PromoCodeResult.UnknownError(reason)
                }
            }
        }


    companion object {
        private const val TAG = "ValidatePromoCodeUseCase"
    }

    class InvalidPromoCodeException : AppException("The PromoCode is invalid")
    class PromoCodeBlockedException : AppException("PromoCode is Blocked")
}
