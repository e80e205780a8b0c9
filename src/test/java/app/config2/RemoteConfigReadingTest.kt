/*
 * Reads remote configuration through a RemoteConfigReader built by hand from a
 * FirebaseClientConfigurator and a LanguageManager; Koin is started with CommonModule only to
 * obtain the Logger. Values come from the shipped defaults unless a remote override takes
 * precedence, or a developer toggle in the configurator's cacheStore does while toggles are
 * enabled. Keys can be suffixed per country and language, and link placeholders are filled from
 * the current locale. Each test starts Koin inside reader and stops it in tearDown.
 */
package app.config2

import android.app.Application
import app.di5.RemoteConfigReader
import app.filters.data.FilterPreferences
import app.tracking2.TrackingState
import app.util.Logger
import common.CommonModule
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import locale.LanguageManager

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigReadingTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    /**
     * Fixed locale: every write is ignored and filters are always off.
     */
    private class StoredLocale(private val locale: Locale) : FilterPreferences {
        override suspend fun isFilterEnabled() = false
        override suspend fun resetFilters() {}
        override fun setLocale(locale: Locale) {}
        override fun getLocale() = locale
        override fun clear() {}
    }

    /**
     * Every tracking flag is off.
     */
    private class NoToggles : TrackingState {
        override fun isEnabled() = false
        override fun isSuccessful() = false
        override fun isAutomatic() = false
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun reader(locale: Locale): Pair<RemoteConfigReader, FirebaseClientConfigurator> {
        val logger = startKoin { androidContext(context); modules(CommonModule.module) }.koin.get<Logger>()
        val languageManager = LanguageManager(StoredLocale(locale), NoToggles(), arrayOf(locale), locale, logger)
        // Synced from the stored settings, so the given locale is current before the reader is
        // built.
        languageManager.syncFromSettings()
        val configurator = FirebaseClientConfigurator(context, logger)
        // The configurator is returned too, so tests set overrides and toggles on the same
        // instance the reader uses.
        return RemoteConfigReader(configurator, languageManager, logger) to configurator
    }

    @Test
    fun valuesComeFromTheShippedDefaults() {
        val (config, _) = reader(Locale.ITALY)

        assertEquals(100L, config.getActivitiesCountCap())
        assertEquals(20L, config.getVoucherPageSize())
        assertFalse(config.isAttestationServiceEnabled())
    }

    @Test
    fun aDeveloperToggleOverridesTheRemoteValueWhileTogglesAreOn() {
        val (config, configurator) = reader(Locale.ITALY)
        // A toggle in the configurator's cacheStore, which wins over the default of false.
        configurator.cacheStore.setToggleState("attestationServiceToggle", "ENABLED")
        assertTrue(config.isAttestationServiceEnabled())

        // With toggles disabled, the stored toggle is ignored and the value falls back to the
        // default.
        configurator.cacheStore.isEnableToggles = false
        assertFalse(config.isAttestationServiceEnabled())
    }

    @Test
    fun aLanguageKeyWinsAndLinkPlaceholdersAreFilled() {
        val (config, configurator) = reader(Locale("fr", "CH"))
        // Both the plain key and the key with the Swiss-French suffix get values.
        configurator.remoteConfig.setOverrides(
            mapOf(
                "privacyWebLink" to "https://example.test/privacy",
                "privacyWebLinkChFr" to "https://example.test/{countryCode}/{languageCode}/{location}/privacy",
            )
        )

        // The ChFr key wins over the plain one; for fr-CH, {countryCode} becomes ch,
        // {languageCode} becomes fr, and {location} becomes ch/fr.
        assertEquals("https://example.test/ch/fr/ch/fr/privacy", config.getPrivacyWebLink())
    }

    @Test
    fun countryLocalesAreOfferedOnlyWhileTheirToggleIsOn() {
        val (_, configurator) = reader(Locale.ITALY)
        // The Logger from the Koin context that reader has just started.
        val logger = org.koin.core.context.GlobalContext.get().get<Logger>()
        val ireland = Locale("en", "IE")
        val locales = arrayOf(Locale.ITALY, ireland, Locale("da", "DK"))
        // LocationToggles reads each country's toggle from the same configurator.
        val languageManager = LanguageManager(StoredLocale(Locale.ITALY), LocationToggles(configurator, logger), locales, Locale.ITALY, logger)

        // Only the default locale is offered while no country toggle is on.
        assertEquals(listOf(Locale.ITALY), languageManager.getAvailableLocales())

        configurator.remoteConfig.setOverrides(mapOf("irelandLocationToggle" to "true"))
        // Turning on the Ireland toggle adds its locale, while the Danish one stays hidden.
        assertEquals(listOf(Locale.ITALY, ireland), languageManager.getAvailableLocales())
        assertFalse(RemoteConfigReader(configurator, languageManager, logger).isQuadaLorEnabled())
    }
}
