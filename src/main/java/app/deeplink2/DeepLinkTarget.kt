/*
 * Closed set of navigation destinations: fixed screens, going back, or a raw link string carried
 * by DeepLink.
 */
package app.deeplink2

sealed class DeepLinkTarget {
    object Splash : DeepLinkTarget()
    object Cart : DeepLinkTarget()
    object Profile : DeepLinkTarget()
    object Orders : DeepLinkTarget()
    object Back : DeepLinkTarget()
    data class DeepLink(val link: String) : DeepLinkTarget()
    object Search : DeepLinkTarget()
    object Catalog : DeepLinkTarget()
    object Wishlist : DeepLinkTarget()
}
