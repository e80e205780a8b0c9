/*
 * Wraps one page of experiences together with the paging data for that page.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductExperienceListing(
        @Json(name="paging") val paging: Pagination,
        @Json(name="data") val data: List<ProductExperience>
)
