/*
 * Groups products under an icon and a title, along with a filter map keyed by string.
 */
package shop

import product.Product

data class ProductVignettes(
    val products: List<Product>,
    val icon: String,
    val title: String,
    val filters: Map<String, List<String>>
)
