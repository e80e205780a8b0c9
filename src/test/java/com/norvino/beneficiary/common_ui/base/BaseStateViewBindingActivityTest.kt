/*
 * Checks the resume-time start checks of BaseStateViewBindingActivity on their own. Screen is a
 * minimal subclass with no view model and a bare FrameLayout. start() boots Koin with CommonModule
 * plus a hand-built module of fakes for remote state, the session flag, the locale store,
 * analytics and app info. The Remote fake's fields are set before start() because Koin hands out
 * that very instance. tearDown stops Koin and restores the default Locale, which is shared by the
 * whole JVM.
 */
package com.norvino.beneficiary.common_ui.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.analytics.AnalyticsFacade
import app.analytics.AnalyticsServicesHub
import app.di.UiState
import app.dialog2.StateFlowableViewModel
import app.filters.data.FilterPreferences
import app.flags.FlagStore
import app.flags.Labeled
import app.provider.AppInfoProvider
import app.state2.AlreadyNotifiedProvider
import app.state2.AppStateService
import app.state2.AppUpdateChecker
import app.state2.MaintenanceModeFlag
import app.state2.SetAlreadyNotifiedSoftUpdateUseCase
import app.state2.UpdateAvailableFlag
import app.tracking2.TrackingState
import com.norvino.beneficiary.R
import common.CommonModule
import java.util.Locale
import locale.LanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tracking.AnalyticsTracker
import tracking3.LifecycleHelper

/**
 * With a plain Application, the app's own Application class is not used, so start() alone decides
 * which bindings Koin holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseStateViewBindingActivityTest {

    /**
     * The base activity's start checks are exercised without any screen content, and renderState
     * ignores every state.
     */
    class Screen : BaseStateViewBindingActivity<Unit, StateFlowableViewModel<UiState>, UiState>() {
        override val viewModel: StateFlowableViewModel<UiState>? = null
        override val layoutView: View by lazy { FrameLayout(this) }
        override fun renderState(state: UiState) {}

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so the AppCompat base can create its views
            // under AppTheme.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Reports an update as always available with an empty suggested version. The empty minimum is
     * the default, and the tests change minimum and maintenance through its mutable fields.
     */
    private class Remote(var minimum: String = "", var maintenance: Boolean = false) : AppStateService {
        override fun getMinimumVersion() = minimum
        override fun isUpdateAvailable() = true
        override fun isMaintenanceMode() = maintenance
        override fun getSuggestedVersion() = ""
    }

    /**
     * Keeps the flag in memory for the life of one Koin graph, starting false.
     */
    private class SessionFlag : FlagStore {
        var flag = false
        override suspend fun getFlag() = flag
        override suspend fun setFlag(enabled: Boolean) { flag = enabled }
    }

    /**
     * Always reports Italy and stores nothing, so the locale the LanguageManager reads stays
     * fixed.
     */
    private class StoredLocale : FilterPreferences {
        override suspend fun isFilterEnabled() = false
        override suspend fun resetFilters() {}
        override fun setLocale(locale: Locale) {}
        override fun getLocale(): Locale = Locale.ITALY
        override fun clear() {}
    }

    private val remote = Remote()
    /**
     * Captured when the test instance is created, so tearDown can put back the default that was in
     * force before the test.
     */
    private val systemLocale: Locale = Locale.getDefault()

    private fun start() {
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(CommonModule.module, module {
                // The same Remote object as the field, so values set in a test before start()
                // reach the checks.
                single { remote as AppStateService }
                single<FlagStore> { SessionFlag() }
                single { AppUpdateChecker(get(), object : Labeled { override val label = "2.1.6.176" }) }
                single { AlreadyNotifiedProvider(get()) }
                single { SetAlreadyNotifiedSoftUpdateUseCase(get()) }
                single { UpdateAvailableFlag(get()) }
                single { MaintenanceModeFlag(get()) }
                single<LifecycleHelper> { object : LifecycleHelper { override fun clear() {} } }
                single<AnalyticsTracker> { AnalyticsFacade(AnalyticsServicesHub(emptyList(), get())) }
                single {
                    val noToggles = object : TrackingState {
                        override fun isEnabled() = false
                        override fun isSuccessful() = false
                        override fun isAutomatic() = false
                    }
                    // Italy is both the only supported locale and the fallback one.
                    LanguageManager(StoredLocale(), noToggles, arrayOf(Locale.ITALY), Locale.ITALY, get())
                }
                single<AppInfoProvider> {
                    object : AppInfoProvider {
                        override fun getAppName() = ""
                        override fun getAppVersion() = ""
                        override fun getBuildNumber() = ""
                        override fun getPlatform() = ""
                        override fun getLocale() = ""
                    }
                }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        Locale.setDefault(systemLocale)
    }

    @Test
    fun maintenanceModeShowsItsDialogOnResume() {
        remote.maintenance = true
        start()

        Robolectric.buildActivity(Screen::class.java).setup()
        // Idling the main looper lets posted work run, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val context = RuntimeEnvironment.getApplication()
        // The cast fails with an exception if no dialog was shown, which fails the test.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(
            context.getString(R.string.server_maintenance),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString()
        )
    }

    @Test
    fun aVersionBelowTheMinimumSendsTheUserToTheForcedUpdateScreenInstead() {
        remote.minimum = "3.0"
        // Maintenance is switched on as well, so the test also shows that the minimum-version
        // check takes precedence over it.
        remote.maintenance = true
        start()

        val activity = Robolectric.buildActivity(Screen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.norvino.beneficiary.common_ui.app.AppForceUpdateActivity", next.component?.className)
        // No dialog at all means the maintenance check never showed its dialog once the forced
        // update was chosen.
        assertNull(ShadowDialog.getLatestDialog())
        // Finishing the activity ends its lifecycle before Koin is stopped in tearDown.
        activity.finish()
    }
}
