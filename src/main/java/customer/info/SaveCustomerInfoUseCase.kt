package customer.info

import app.checkout.shipping.ShippingRepository
import app.checkout2.CustomerDetails
import app.util.Logger
import app.util.Result

/**
 * Use-case responsible for saving customer information
 */
internal class SaveCustomerInfoUseCase(private val repository: ShippingRepository, private val logger: Logger) {
    /**
     * Never throws on a repository error; the outcome is only logged.
     */
    suspend fun execute(customerDetails: CustomerDetails) {
        when (val result = repository.saveCustomerDetailsInfo(customerDetails)) {
            is Result.Error -> logger.logDebug(
                TAG,
                "could not save Customer details info, reason=(${result.reason})"
            )
            is Result.Success -> logger.logWarning(TAG, "saved Customer details info")
        }
    }

    companion object {
        private const val TAG = "SaveCustomerInfoUseCase"
    }
}
