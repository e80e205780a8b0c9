package main

import android.app.Activity
import app.launch2.ChooseLanguageStarter
import app.lifecycle.ActivityTracker
import app.navigation12.DeepLinkCommand
import app.navigation12.HomeCommand
import app.navigation2.ActivityNavigationHandler
import app.store.PreferenceStore
import app.store.SettingsStore
import contracts.ChooseLanguageListener
import contracts.MessageCallback
import navigation.Navigator
import navigation.ScreenNavigation
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import welcome.splash.viewmodel.SplashViewModel

/**
 * Koin definitions of shell: welcome, authentication, home, settings, push; started by NorvinoApplication.
 */
object MainModule {
    val module: Module = module {
        // welcome: splash and the start flow
        viewModel { SplashViewModel(androidApplication(), get(), get(), get(), get(), get(), get()) }

        // where the splash sends the user
        factory { SettingsStore(androidContext()) }
        factory { PreferenceStore(androidContext()) }
        factory { ScreenNavigation(get()) }
        factory { ActivityNavigationHandler(get()) }
        factory<ChooseLanguageListener> { ChooseLanguageStarter(get()) }
        factory<Navigator> {
            object : Navigator {
                override fun goToHome() = HomeCommand(androidContext()).navigate()
            }
        }
        factory<MessageCallback> {
            val activityTracker: ActivityTracker = get()
            object : MessageCallback {
                override fun showMessage(message: String) {
                    val activity: Activity = activityTracker.currentActivity ?: return
                    DeepLinkCommand(activity, message).navigate()
                }
            }
        }
    }
}
