/*
 * Holds a bundle's main product, its listed products and a new-account flag.
 */
package app.bundle2

import com.norvino.beneficiary.vouchers.legacy.views.model.DisplayProduct

data class BundleSuccessState(
    val bundleProduct: DisplayProduct,
    val listOfProducts: List<DisplayProduct>,
    val isNewAccount: Boolean
)
