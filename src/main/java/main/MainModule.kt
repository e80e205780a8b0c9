/*
 * Builds the Koin module for the app shell. It declares the welcome, login and deep-link view
 * models, plus the navigators they call. Navigators that need a screen read the tracked current
 * activity when they run, not when Koin builds them. Log-out and deep links hand control to the
 * store and to the welcome activity.
 */
package main

import android.content.Intent
import app.deeplink.DeepLinkViewModel
import app.language.ChooseLanguageViewModel
import app.launch2.DeepLinkStarter
import contracts.AccountNavigator
import contracts.LoadingCallback
import contracts.MessageCallback
import contracts.NavigationHandler
import app.navigation12.HomeCommand
import app.redux.ReduxStore
import app.navigation2.ActivityNavigationHandler
import app.lifecycle.ActivityTracker
import app.login.RetailLoginViewModel
import app.onboarding.OnBoardingTabHolderViewModel
import app.viewmodel4.FeatureFlagViewModel
import com.norvino.beneficiary.common_ui.webview.WebViewActivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.features.welcome.WelcomeActivity
import navigation.Navigator
import navigation.ScreenNavigation
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import welcome.splash.viewmodel.SplashViewModel

/**
 * Koin definitions of shell: welcome, authentication, home, settings, push; started by NorvinoApplication.
 */
object MainModule {
    val module: Module = module {
        // welcome: splash, language, onboarding
        viewModel { SplashViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
        viewModel { ChooseLanguageViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }
        viewModel { OnBoardingTabHolderViewModel(androidApplication(), get(), get(), get()) }

        // where the welcome screens send the user
        factory { ScreenNavigation(get()) }
        factory { ActivityNavigationHandler(get()) }
        // HomeCommand is built with the application context at every goToHome call.
        factory<Navigator> {
            object : Navigator {
                override fun goToHome() = HomeCommand(androidContext()).navigate()
            }
        }

        // home: the tab to open first follows the shop flag
        viewModel { FeatureFlagViewModel(androidApplication(), get(), get()) }

        // the More tab's and the developer settings' view models: di2.AppModules

        // retail (in-store) mode: the store login
        viewModel { RetailLoginViewModel(androidApplication(), get(), get()) }
        // The tracker is fetched once per handler. The current activity is read at each navigate
        // call.
        factory<NavigationHandler> {
            val activities: ActivityTracker = get()
            object : NavigationHandler {
                override fun navigate(url: String, titleId: Int) {
                    // Without a current activity the web page is not opened.
                    val activity = activities.currentActivity ?: return
                    activity.startActivity(
                        Intent(activity, WebViewActivity::class.java)
                            .putExtra(WebViewActivity.EXTRA_WEBVIEW_URL, url)
                            .putExtra(WebViewActivity.EXTRA_WEBVIEW_TITLE_RES, titleId)
                    )
                }
            }
        }
        // after a log out the store's session ends too (AuthenticationActions.logout) and the app's sign-in flow
        // (LoadingCallback: home, then the login screen) takes over
        factory<AccountNavigator> {
            // The Koin instance is captured so that the store and actions are fetched when
            // navigateToLogin runs, not when the navigator is created.
            val koin = getKoin()
            object : AccountNavigator {
                override fun navigateToLogin() {
                    // logout() yields an action creator that the store runs.
                    koin.get<ReduxStore>().dispatchActionCreator(koin.get<AuthenticationActions>().logout())
                    // getOrNull returns null when no LoadingCallback is defined, so the hide is
                    // skipped instead of failing.
                    koin.getOrNull<LoadingCallback>()?.hideLoading()
                }
            }
        }

        // push and deep links: a notification reopens the welcome flow, whose splash routes the link
        factory<MessageCallback> { DeepLinkStarter(get()) }
        viewModel { DeepLinkViewModel(androidApplication(), get(), get(), get(), get(), get()) }
        // A factory, so each request gets a fresh Intent. NEW_TASK lets it start from a
        // non-activity context, and together with CLEAR_TASK the existing task is cleared so the
        // welcome activity becomes its root.
        factory(named("DEEP_LINK_INTENT")) {
            Intent(androidContext(), WelcomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }
}
