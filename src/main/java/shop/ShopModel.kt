/*
 * Bundles the shop's banner, categories and product vignettes, any of which may be null.
 */
package shop

data class ShopModel(val banner: ShopBanner?, val categories: ShopCategories?, val vignettes: ProductVignettes?)
