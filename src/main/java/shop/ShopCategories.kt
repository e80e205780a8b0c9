/*
 * Groups a list of shop categories under one title and subtitle.
 */
package shop

data class ShopCategories(val categories: List<ShopCategory>, val title: String, val subTitle: String)
