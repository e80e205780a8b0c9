/*
 * Holds a titled column of category tiles; both the category list and the title are required.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HubPageColumnCategoryTiles(
    @Json(name = "categories")
    val categories: List<Category>,
    @Json(name = "title")
    val title: String
)
