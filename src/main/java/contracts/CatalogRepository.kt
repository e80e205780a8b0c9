package contracts

import navigation.NavigationTarget

interface CatalogRepository : NavigationTarget {

    fun navigate()

    /**
     * The product whose page the next navigate opens.
     */
    fun setProductId(productId: String)
}
