package contracts

import com.norvino.beneficiary.core.dto.ProductDTO
import navigation.NavigationTarget

/**
 * Receives the product a screen should display.
 */
interface ProductCallback : NavigationTarget {

    fun showProduct(productDTO: ProductDTO)

    /** Opens the checkout for the product given to showProduct. */
    fun navigateToCheckout()
}
