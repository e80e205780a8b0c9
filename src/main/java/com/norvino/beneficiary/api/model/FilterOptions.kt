package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * @param value a filter option value
 * @param label The label associated with the filter value
 * @param count a count for the filter value
 */
data class FilterOptions (

    @Json(name = "value")
    val value: String,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "count")
    val count: Int? = null

)
