/*
 * Opens the included-experiences screen for a product held in memory. setProduct must be called
 * before navigate. navigate builds a launcher on the tracked current activity, puts the product
 * into the intent extras and launches it.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import app.extensions.putWrappedParcelable
import app.launch.IncludedExperiencesLauncher
import app.lifecycle.ActivityTracker
import com.norvino.beneficiary.core.dto.ProductDTO
import contracts.CartRepository as IncludedExperiencesRepository

class IncludedExperiencesNavigator(private val activityProvider: ActivityTracker) :
    IncludedExperiencesRepository {

    private var product: ProductDTO? = null

    private fun buildArguments(productDTO: ProductDTO): Bundle {
        return Bundle().apply {
            // Nested under its own key, as IncludedExperiencesActivity reads it.
            putWrappedParcelable("IncludedExperiencesActivity.product", productDTO)
        }
    }

    override fun navigate() {
        // The launcher doubles as a success marker. It stays null when no product was set or no
        // activity is current, and navigate then throws. It is assigned even when createIntent
        // returns null, so in that case navigate returns without launching.
        var launcher: IncludedExperiencesLauncher? = null
        product?.let { productDTO ->
            activityProvider.currentActivity?.let {
                launcher = IncludedExperiencesLauncher(it, bundleOf()).apply {
                    createIntent()?.apply {
                        putExtras(buildArguments(productDTO))
                        launch(this, null, false)
                    }
                }
            }
        }

        if (launcher == null) {
            throw IllegalAccessException("You should call setProduct before navigate to Included Experiences")
        }
    }

    override fun setProduct(productDTO: ProductDTO) {
        product = productDTO
    }
}
