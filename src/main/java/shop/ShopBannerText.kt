/*
 * Pairs a piece of banner text with its color value.
 */
package shop

data class ShopBannerText(val text: String, val color: Int)
