/*
 * Describes a horizontal row of category links with their shared style, and both fields must be
 * present and non-null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HubPageHorizontalCategories(
  @Json(name = "categoriesLinks") val categoriesLinks: List<CategoriesLink>,
  @Json(name = "categoriesStyle") val categoriesStyle: CategoriesStyle
)
