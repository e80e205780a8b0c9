/*
 * Loads the shipping configuration from the repository and, on success, builds checkout shipping
 * data for the given product with buildShippingCheckout. A failed load is logged under TAG and
 * returned as a new error with the same reason, and the product is not used on that path.
 */
package shipping

import app.checkout.shipping.ShippingRepository
import app.checkout.shipping2.buildShippingCheckout
import app.util.Logger
import app.shipping2.ShippingData
import app.util.Result
import product.Product

class GetShippingConfigUseCase(
    private val checkOutRepository: ShippingRepository,
    private val logger: Logger
) {
    suspend fun execute(
        product: Product
    ): Result<ShippingData> =
        when (val result = checkOutRepository.loadShippingConfig()) {
            is Result.Error -> {
                logger.logThrowable(TAG, result.reason)
                Result.Error(reason = result.reason)
            }
            is Result.Success -> {
                Result.Success(
                    data = result.data.buildShippingCheckout(
                        product = product
                    )
                )
            }
        }

    internal companion object {
        private const val TAG = "GetShippingConfigUseCase"
    }
}
