package shop.banner

/**
 * @property text The text to be displayed in banner
 * @property backgroundColor The background color to be used in banner
 */


data class FreeShippingBanner(
    val text: TextBannerInfo,
    val backgroundColor: Int
)
