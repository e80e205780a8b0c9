/*
 * Checks LocaleHelper.applyStoredLocale against the "language" key of the default
 * SharedPreferences. A stored value yields a context whose configuration uses that locale, and it
 * also becomes the JVM default. With no stored value, the very same context comes back.
 */
package app.locale

import android.app.Application
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleHelperTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Captured when the test instance is built, before any test changes it, so restoreDefault can
     * put the process-wide default back for later tests.
     */
    private val systemDefault: Locale = Locale.getDefault()

    @After
    fun restoreDefault() {
        Locale.setDefault(systemDefault)
    }

    @Test
    fun storedLanguageIsAppliedToTheContextAndTheProcess() {
        // commit() writes synchronously, so the value is in place before applyStoredLocale reads
        // it. "fr_FR" has to come out as Locale.FRANCE, with language fr and country FR.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("language", "fr_FR").commit()

        val localized = LocaleHelper.applyStoredLocale(context)

        assertEquals(Locale.FRANCE, localized.resources.configuration.locales[0])
        // The stored locale is applied both to the returned context and through Locale.setDefault,
        // which the @After method undoes.
        assertEquals(Locale.FRANCE, Locale.getDefault())
    }

    @Test
    fun withoutAStoredLanguageTheContextIsKept() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("language").commit()

        // assertSame checks identity: with the key removed, no wrapped or reconfigured context is
        // made.
        assertSame(context, LocaleHelper.applyStoredLocale(context))
    }
}
