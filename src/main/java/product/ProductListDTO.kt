/*
 * Carries one product listing: its paging value, available and applied filters, and the products.
 */
package product

import filter.Filter

data class ProductListDTO(
    val paging: Int,
    val available: List<Filter>,
    val applied: Map<String, List<String>>?,
    val products: List<Product>
)
