/*
 * Pairs one page of products with the filters applied and available for it.
 */
package product

import data.paging.Page
import filter.Filter

data class ProductPage(
    val filtersApplied: Map<String, List<String>>?,
    val filtersAvailable: List<Filter>,
    val page: Page<Product>
)
