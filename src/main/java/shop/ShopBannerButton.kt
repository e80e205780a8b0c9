/*
 * Holds a banner button's text with its text, background and border colors.
 */
package shop

data class ShopBannerButton(
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
    val borderColor: Int,
)
