package contracts

import com.norvino.beneficiary.core.dto.ProductDTO
import navigation.NavigationTarget

/**
 * Accepts a product to be added to the cart.
 */
interface CartRepository : NavigationTarget {
    fun addToCart(product: ProductDTO)
}
