package shop.banner

/**
 * @property value The text value
 * @property color The text color
 */


data class TextBannerInfo(
    val value: String,
    val color: Int
)
