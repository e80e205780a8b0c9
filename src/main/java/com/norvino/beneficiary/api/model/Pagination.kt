/*
 * Paging data from a list response, carrying only the total count.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Pagination(
    @Json(name = "totalCount")
    val totalCount: Int
)
