package welcome.splash.viewmodel

import app.di.UiState

/**
 * Each destination mirrors one DeepLinkTarget; only GoToDeepLink carries data, the link passed
 * through unchanged.
 */
sealed class SplashDestination : UiState {

    object Splash : SplashDestination()
    object Cart : SplashDestination()
    object Profile : SplashDestination()
    object Orders : SplashDestination()
    object Back : SplashDestination()

    data class GoToDeepLink(val link: String) : SplashDestination()
    object Search : SplashDestination()
    object Catalog : SplashDestination()
    object Wishlist : SplashDestination()

}
