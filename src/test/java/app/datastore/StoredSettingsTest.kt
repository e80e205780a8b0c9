/*
 * Takes FilterPreferences from the running Koin graph and resets it with clear() before checking
 * anything. The chosen locale must survive resetFilters, and a later clear() must drop the locale
 * while the filter flag read after resetFilters stays true.
 */
package app.datastore

import app.filters.data.FilterPreferences
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The chosen language and the onboarding flag in "data-preferences", as the app's Koin graph hands out their store. */
@RunWith(RobolectricTestRunner::class)
class StoredSettingsTest {

    @Test
    fun languageAndOnboardingFlagAreKeptAndLogoutDropsOnlyTheLanguage() = runBlocking {
        val settings: FilterPreferences = GlobalContext.get().get()
        // The instance comes from a shared graph, so it is cleared first: whatever an earlier test
        // stored can't leak into the null check.
        settings.clear()
        assertNull(settings.getLocale())

        settings.setLocale(Locale("it", "IT"))
        // resetFilters must leave the locale that was just set untouched.
        settings.resetFilters()
        assertEquals(Locale("it", "IT"), settings.getLocale())
        assertTrue(settings.isFilterEnabled())

        settings.clear()
        assertNull(settings.getLocale())
        // clear() drops only the locale; isFilterEnabled still reads true.
        assertTrue(settings.isFilterEnabled())
    }
}
