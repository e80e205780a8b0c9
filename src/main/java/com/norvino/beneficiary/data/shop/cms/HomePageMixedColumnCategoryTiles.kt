/*
 * Has the same shape as the column tiles block, but its categories list holds CategoryX items, and
 * every field is required.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomePageMixedColumnCategoryTiles(
    @Json(name = "categories")
    val categories: List<CategoryX>,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "title")
    val title: String
)
