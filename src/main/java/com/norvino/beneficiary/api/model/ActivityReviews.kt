/*
 * Moshi model of one page of reviews, together with its paging information.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityReviews(
    @Json(name = "paging")
    val paging: Pagination,
    @Json(name = "data")
    val data: List<Review>
)
