/*
 * Immutable holder pairing a hub page's products and named filter lists with its icon and header
 * texts.
 */
package app.hub.page

import product.Product

data class HubPageVignettes(
        val products: List<Product>,
        val filters: Map<String, List<String>>,
        val icon: String,
        val title: String,
        val subtitle: String
)
