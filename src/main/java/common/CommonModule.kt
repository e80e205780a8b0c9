/*
 * Registers core services in one Koin module. Those declared with single are built once, on first
 * request, and then shared, while the two stores are factories, so every injection gets a new one
 * over the Koin Android context. Each get() argument is resolved by type at that moment, and fails
 * then if nothing provides it.
 */
package common

import app.connection.NetworkMonitor
import app.di.Bounds
import app.flags.Labeled
import app.lifecycle.DispatcherProvider
import app.appstate.VersionProvider
import app.store.PreferenceStore
import app.store.SettingsStore
import app.util.Logger
import app.navigation12.HomeCommand
import app.config.MaintenanceHandler
import app.config.OsDeprecationHandler
import app.config.UpdateDialogHandler
import app.update.ServiceToggle
import app.update.UpdatePrompt
import app.update.VersionChecker
import contracts.Navigator
import tabs.Tab
import com.norvino.beneficiary.BuildConfig
import logging2.AppenderLogger
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of core: logging, tracking, locale, config, UI helpers; started by NorvinoApplication.
 * The types that the app/di and app/di2 definition objects already build are registered there.
 */
object CommonModule {
    val module: Module = module {
        // Debug builds log to the app log and standard output, release builds to crash reporting.
        single<Logger> {
            AppenderLogger(androidContext(), BuildConfig.DEBUG, !BuildConfig.DEBUG, BuildConfig.DEBUG)
        }
        // Consumers must ask for Bounds or Labeled. The concrete classes are not registered under
        // their own types.
        single<Bounds> { DispatcherProvider() }
        single<Labeled> { VersionProvider() }
        single { NetworkMonitor(androidContext()) }
        // A new store on every injection; no instance is kept by Koin.
        factory { PreferenceStore(androidContext()) }
        factory { SettingsStore(androidContext()) }
        // the maintenance, OS-version and update checks every legacy screen makes
        single<ServiceToggle> { MaintenanceHandler(get(), get()) }
        single<VersionChecker> { OsDeprecationHandler(get()) }
        single<UpdatePrompt> { UpdateDialogHandler(get(), get()) }
        // the home screen opened at a tab (legacy screens' "go home")
        factory<Navigator> {
            object : Navigator {
                /**
                 * Each call builds a new HomeCommand with the Koin Android context and the
                 * requested tab.
                 */
                override fun navigate(tab: Tab) = HomeCommand(androidContext(), tab).navigate()
            }
        }
    }
}
