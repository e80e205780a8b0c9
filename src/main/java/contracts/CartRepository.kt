package contracts

import com.norvino.beneficiary.core.dto.ProductDTO
import navigation.NavigationTarget

/**
 * Opens the experiences included in the product given to setProduct.
 */
interface CartRepository : NavigationTarget {
    fun navigate()

    fun setProduct(productDTO: ProductDTO)
}
