/*
 * Opens product details for a stored id. setProductId must come first. navigate then builds a
 * launcher from the current activity, passing the id in a bundle.
 */
package app.navigation

import androidx.core.os.bundleOf
import app.launch.ProductDetailsLauncher
import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import contracts.CatalogRepository as ProductDetailsRepository

class ProductDetailsNavigator(private val activityProvider: ActivityTracker) :
    ProductDetailsRepository {

    private var productId: String? = null

    override fun navigate() {
        // This stays null when no id was set or no activity is tracked, which makes navigate throw
        // IllegalAccessException.
        var navigation: Navigable? = null
        productId?.let { prodId ->
            activityProvider.currentActivity?.let { act ->
                val params = bundleOf("ProductDetailsActivity.productId" to prodId)
                navigation = ProductDetailsLauncher(act, params).apply { navigate() }
            }
        }

        if (navigation == null) {
            throw IllegalAccessException("You should call setProductId before navigate to ProductDetails")
        }
    }

    override fun setProductId(productId: String) {
        this.productId = productId
    }
}
