package app.hub.page

import product.Product

/**
 * The product carousel of a hub page: the first products matching the CMS filters.
 */
data class HubPageCarousel2(
    val products: List<Product>,
    val filters: Map<String, List<String>>,
    val icon: String,
    val title: String
)
