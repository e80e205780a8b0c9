/*
 * Holds the shop's home-page layout as four optional sections, each mapped from the JSON key of
 * the same name and left null when absent.
 */
package com.norvino.beneficiary.data.shop.cms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopConfig(
    @Json(name = "homePageColumnCategoryTiles")
    val homePageColumnCategoryTiles: HomePageColumnCategoryTiles?,
    @Json(name = "homePageMixedColumnCategoryTiles")
    val homePageMixedColumnCategoryTiles: HomePageMixedColumnCategoryTiles?,
    @Json(name = "homePageProductVignettes")
    val homePageProductVignettes: HomePageProductVignettes?,
    @Json(name = "homePageTopBanner")
    val homePageTopBanner: HomePageTopBanner?,
)
