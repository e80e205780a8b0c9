/*
 * Lists the screens the splash flow can send the UI to. Only GoToDeepLink carries data, the link
 * to open; the other eight are singletons.
 */
package welcome.splash.viewmodel

import app.di.UiState

sealed class SplashDestination : UiState {

    object StartSession : SplashDestination()
    object SoftUpdate : SplashDestination()
    object DeprecatedSdk : SplashDestination()
    object ServerMaintenance : SplashDestination()
    object GoToWelcome : SplashDestination()

    data class GoToDeepLink(val link: String) : SplashDestination()
    object GoToActivity : SplashDestination()
    object Exit : SplashDestination()
    object ChooseLanguage : SplashDestination()

}
