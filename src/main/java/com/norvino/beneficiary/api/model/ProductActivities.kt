package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Activities of the product
 */

data class ProductActivities (

    @Json(name = "paging")
    val paging: Pagination,

    @Json(name = "data")
    val `data`: kotlin.collections.List<ActivityListItem>

)
