/*
 * Available product filters, plus applied filter values that stay null when the JSON omits them.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductListingFilters(
    @Json(name = "available") val available: List<Filter>,
    @Json(name = "applied") val applied: Map<String, List<String>>? = null,
)
