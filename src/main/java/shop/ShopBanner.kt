/*
 * Describes a shop banner: an image, an optional colour, texts, button and promo code, a required
 * target, an optional hub page, and optional filter fields.
 */
package shop

data class ShopBanner(
    val imageUrl: String,
    val backgroundColor: Int?,
    val title: ShopBannerText?,
    val subTitle: ShopBannerText?,
    val button: ShopBannerButton?,
    val target: String,
    val hubPageId: String?,
    val appliedFilters: Map<String, List<String>>?,
    val hiddenFilters: String?,
    val lockedFilters: String?,
    val preSelectedFilters: String?,
    val promoCode: ShopBannerPromoCode?,
)
