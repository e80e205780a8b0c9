package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * An object representing a filter on experiences
 *
 * @param name a filter name
 * @param label the filter's label
 * @param options the filter's options
 * @param range the filter's ranges
 */
data class Filter (

    @Json(name = "name")
    val name: String,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "options")
    val options: List<FilterOptions>? = null,

    @Json(name = "ranges")
    val range: List<FilterRange>? = null

)
