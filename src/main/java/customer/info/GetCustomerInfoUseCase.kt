/*
 * Reads the saved customer details from the shipping repository and returns them, or null after
 * logging the reason when the repository reports an error.
 */
package customer.info

import app.checkout.shipping.ShippingRepository
import app.checkout2.CustomerDetails
import app.di.SuspendAction
import app.util.Logger
import app.util.Result

/**
 * Use-case responsible for retrieving saved customer information
 */
internal class GetCustomerInfoUseCase(
    private val repository: ShippingRepository,
    private val logger: Logger
) : SuspendAction<CustomerDetails?> {
    override suspend fun execute(): CustomerDetails? =
        when (val result = repository.getCustomerDetailsInfo()) {
            is Result.Error -> {
                logger.logDebug(TAG, "error on get the saved Customer details info, reason=(${result.reason})")
                // The reason is only logged, so callers see a failure as a plain null and cannot
                // tell why it failed.
                null
            }
            is Result.Success -> result.data
        }

    companion object {
        private const val TAG = "GetCustomerInfoUseCase"
    }
}
