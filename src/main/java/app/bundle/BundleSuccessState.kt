/*
 * Immutable state holding a bundle product, its product list and a new-account flag.
 */
package app.bundle

import com.norvino.beneficiary.authentication.legacy.views.model.DisplayProduct

data class BundleSuccessState(
    val bundleProduct: DisplayProduct,
    val listOfProducts: List<DisplayProduct>,
    val isNewAccount: Boolean
)
