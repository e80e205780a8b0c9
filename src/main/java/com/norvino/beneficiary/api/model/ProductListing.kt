/*
 * Moshi maps a product page response onto this: paging, filter options and listed items.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductListing(
    @Json(name = "paging") val paging: Pagination,
    @Json(name = "filters") val filters: ProductListingFilters,
    @Json(name = "data") val data: List<ProductListItem>,
)
