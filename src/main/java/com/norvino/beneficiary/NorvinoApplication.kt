/*
 * Android Application that prepares process-wide state before any component runs:
 * attachBaseContext stores the raw context, swaps in a locale-adjusted one and installs MultiDex,
 * and onCreate publishes the instance, sets up the secured preference store and starts Koin with
 * the app's module sets plus an ActivityTracker bound to this application. Because of the order in
 * onCreate, the static instance and the preference store already exist when Koin builds its eager
 * objects. onTerminate disposes the Rx container and stops Koin. The soft-update flag lives only
 * in memory, so it resets whenever the process restarts.
 */
package com.norvino.beneficiary

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.multidex.MultiDex
import di.AppModules
import app.config.AppConfigurator
import app.lifecycle.ActivityTracker
import app.locale.LocaleHelper
import appcontext.AppContextHolder
import appmodule.AppModule
import base.BaseModules
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import common.CommonModule
import core.CoreModules
import devliving.online.securedpreferencestore.DefaultRecoveryHandler
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import feature.FeatureModules
import io.reactivex.disposables.CompositeDisposable
import logging2.RobolectricDetector
import main.MainModule
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import app.di5.RemoteConfigModule
import screens.ScreenModules
import service.ServiceModules

open class NorvinoApplication : Application() {
    private val disposables = CompositeDisposable()
    var initialized = false
    // whether the suggested (soft) update was offered in this process; AppSessionCacheImpl keeps it here
    private var softUpdateNotified = false
    /**
     * Set by initKoin during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var koinApplication: KoinApplication

    private fun initKoin() {
        // startKoin sets the global Koin context, and a second call in the same process fails
        // because one is already started, so initKoin must run only once.
        koinApplication = startKoin {
            androidLogger()
            androidContext(this@NorvinoApplication)
            modules(
                BaseModules.module +
                        AppModule.module +
                        app.di6.KoinModuleHolder.module +
                        di3.DataModule.module +
                        app.di.AppModule.module +
                        MainModule.module +
                        ServiceModules.module +
                        CommonModule.module +
                        AppModules.koinApp +
                        di2.AppModules.getModule() +
                        RemoteConfigModule.module +
                        FeatureModules.module +
                        app.resources5.AppModules.module +
                        app.resources3.FiltersModule.module +
                        app.checkout.ViewModelModule.module +
                        ScreenModules.module +
                        CoreModules.module +
                        module {
                            single { ActivityTracker(this@NorvinoApplication) }
                        }
            )
        }
        // Resolved eagerly at startup
        get<ActivityTracker>()
        // Calling get here builds both objects now instead of on first injection, so a failure in
        // their setup shows up at launch.
        get<AppConfigurator>()
    }

    private fun initSecuredPreferences() {
        if (!RobolectricDetector.isRobolectric) {
            // Skipped under Robolectric, so tests run without the secure store.
            SecuredPreferenceStore.init(applicationContext, "SPS_file", null, null, DefaultRecoveryHandler())
        }
    }

    override fun attachBaseContext(base: Context) {
        // Stored before wrapping, so the holder keeps the context without the stored locale
        // applied.
        AppContextHolder.context = base
        super.attachBaseContext(LocaleHelper.applyStoredLocale(base))
        // Runs after super.attachBaseContext because MultiDex needs the application's base context
        // attached.
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.applyStoredLocale(this)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.logInfo("NorvinoApplication", "onCreate Application starting")
        // Assigned before Koin starts so definitions that read instance during startup find it;
        // reading it before this line throws.
        instance = this
        initSecuredPreferences()
        initKoin()
        Logger.logInfo("NorvinoApplication", "onCreate Application initialized")
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated process environments, so this cleanup does
        // not run on devices.
        super.onTerminate()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        stopKoin()
    }

    fun isSoftUpdateNotified(): Boolean = softUpdateNotified

    fun setSoftUpdateNotified(notified: Boolean) {
        softUpdateNotified = notified
    }

    companion object {
        lateinit var instance: NorvinoApplication
            private set
    }
}
