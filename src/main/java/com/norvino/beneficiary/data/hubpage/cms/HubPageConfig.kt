/*
 * Holds the hub page configuration: a required title and six optional sections, each left null
 * when the JSON omits it or gives null.
 */
package com.norvino.beneficiary.data.hubpage.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class HubPageConfig(
    @Json(name = "title") val title: String,
    @Json(name = "hubPageTopBanner") val hubPageTopBanner: HubPageTopBanner?,
    @Json(name = "hubPageColumnCategoryTiles") val hubPageColumnCategoryTiles: HubPageColumnCategoryTiles?,
    @Json(name = "hubPageRowCategoryTiles") val hubPageRowCategoryTiles: List<HubPageRowCategoryTile>?,
    @Json(name = "hubPageHorizontalCategories") val hubPageHorizontalCategories: HubPageHorizontalCategories?,
    @Json(name = "hubPageProductVignettes") val hubPageProductVignettes: HubPageProductVignettes?,
    @Json(name = "hubPageCarousel") val hubPageCarousel: HubPageCarousel?
)
