/*
 * Opens checkout for a product stored earlier. showProduct must run before navigateToCheckout,
 * which launches CheckOutLauncher with that DTO and the current activity.
 */
package app.checkout.navigation

import app.lifecycle.ActivityTracker
import checkout.nav.CheckOutLauncher
import com.norvino.beneficiary.core.dto.ProductDTO
import contracts.ProductCallback

class CheckoutNavigator(private val activityProvider: ActivityTracker) : ProductCallback {

    private var box: ProductDTO? = null
    override fun navigateToCheckout() {
        val box = box
        val activity = box?.let { activityProvider.currentActivity }

        if (box != null && activity != null) {
            CheckOutLauncher(activity, box).navigate()
        } else {
            // Thrown when no product was stored or no activity is current.
            throw IllegalAccessException("You should call setBox before navigate to CheckOut")
        }

    }

    override fun showProduct(productDTO: ProductDTO) {
        box = productDTO
    }
}
