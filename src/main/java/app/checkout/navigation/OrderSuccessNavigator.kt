package app.checkout.navigation

import androidx.core.os.bundleOf
import app.lifecycle.ActivityTracker
import checkout.nav.OrderResultLauncher
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.feature.checkout.OrderSummary
import product.Product

/**
 * Navigates to the result screen of a box order
 */
class OrderSuccessNavigator(private val activityProvider: ActivityTracker) {

    /**
     * Indicates that the order was completed successfully
     */
    var successful = false

    /**
     * A summary of the order
     */
    var summary: OrderSummary? = null
        private set

    /**
     * The DTO of a completed box experience
     */
    var product: ProductDTO? = null
        private set

    /**
     * Does nothing when no activity is tracked; product and summary may still be null in the
     * bundle.
     */
    fun navigate() {
        val activity = activityProvider.currentActivity
        if (activity != null) {
            // Pass the product, the order summary and the result on to the result screen
            val args = bundleOf(
                "productKey" to product,
                "summaryKey" to summary,
                "orderSuccessFulKey" to successful
            )
            // The activity is finished only on success, before the result screen is launched from
            // it; a failed order keeps checkout open behind the result.
            if (successful) {
                // Close the checkout flow once the order succeeded
                activity.finish()
            }
            OrderResultLauncher(activity, args).navigate()
        }
    }

    /**
     * Set the summary of the order
     *
     * @param orderSummary The summary of the order
     */
    fun setOrderSummary(orderSummary: OrderSummary) {
        summary = orderSummary
    }

    /**
     * Set the DTO of a product to the currently one being completed
     *
     * @param product The [Product] currently being completed
     */
    fun setProduct(product: Product) {
        // Stores a DTO converted from the product rather than the product itself.
        this.product = ProductDTO.fromProduct(product)
    }
}
