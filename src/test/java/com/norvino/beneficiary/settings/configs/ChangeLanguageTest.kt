/*
 * Follows the language change from the More tab to a new home screen. Each hop clicks a view,
 * polls until the activity records its next start, and builds that intent as the next activity.
 * Koin's LanguageManager is replaced by one offering Italian and British English, and onboarding
 * is marked seen so that the language choice leads home. The test then checks the new home's
 * locale and the stored language. tearDown restores Italian, clears remote config overrides and
 * resets the JVM default locale captured at construction.
 */
package com.norvino.beneficiary.settings.configs

import android.content.Intent
import android.view.View
import android.widget.Spinner
import androidx.preference.PreferenceManager
import app.filters.data.FilterPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.features.welcome.WelcomeActivity
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.standin.BackendStandIn
import java.util.Locale
import kotlinx.coroutines.runBlocking
import locale.LanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 5: More tab -> settings -> change country and language -> the language choice -> home in the new language. */
@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {
    /**
     * Captured before the test runs, so tearDown can restore it whatever the language change did
     * to the default.
     */
    private val systemDefault = Locale.getDefault()

    @After
    fun tearDown() {
        // the data store keeps its state across the tests of one JVM: the app's language again
        chooseItalian()
        FirebaseRemoteConfig.getInstance().clearOverrides()
        Locale.setDefault(systemDefault)
    }

    @Test
    fun theMoreTabChangesTheLanguage() {
        BackendStandIn.start()
        // The shop flag is on; the home is opened below with tab 3, the tab holding
        // option_settings.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
        val italian = Locale("it", "IT")
        val english = Locale("en", "GB")
        // the app ships one language (it_IT): a second one, as the choice is offered only with several
        loadKoinModules(module(override = true) { single { LanguageManager(get(), get(), arrayOf(italian, english), italian, get()) } })
        chooseItalian()
        // onboarding seen (resetFilters sets on_boarding_viewed), so the language choice leads home
        runBlocking { GlobalContext.get().get<FilterPreferences>().resetFilters() }

        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("OpenHomeCommand.HOME_TAB", 3)).setup().visible().get()
        // The tab's views appear only after idling, so the click waits until option_settings
        // exists.
        idle(sleep = 30) { home.findViewById<View>(R.id.option_settings) != null }
        home.findViewById<View>(R.id.option_settings).performClick()
        idle(sleep = 30) { shadowOf(home).peekNextStartedActivity() != null }
        val configs = Robolectric.buildActivity(ConfigsActivity::class.java, shadowOf(home).nextStartedActivity).setup().visible().get()
        val change = configs.findViewById<View>(R.id.option_change_country_language)
        // The option turns visible only once the screen's state arrives; a click before that would
        // hit a hidden view.
        idle(sleep = 30) { change.visibility == View.VISIBLE }
        change.performClick()

        idle(sleep = 30) { shadowOf(configs).peekNextStartedActivity() != null }
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, shadowOf(configs).nextStartedActivity).setup().visible().get()
        // A count of 2 shows the replacement manager is in use, since the choice is offered only
        // with several languages.
        idle(50, step = 100) { welcome.findViewById<Spinner>(R.id.welcome_language_spinner)?.adapter?.count == 2 }
        // Position 1 is english, in the order given to the replacement LanguageManager.
        welcome.findViewById<Spinner>(R.id.welcome_language_spinner).setSelection(1)
        // settle lets the selection's listener run before the next button reads the choice.
        settle(step = 100)
        welcome.findViewById<View>(R.id.welcome_next_button).performClick()
        idle(50, step = 100) { shadowOf(welcome).peekNextStartedActivity() != null }

        val next = shadowOf(welcome).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        // Built from the started intent; its resources must already carry the new locale.
        val home2 = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertEquals(english, home2.resources.configuration.locales[0])
        // The choice is stored as en_GB under the key language in the default shared preferences.
        assertEquals("en_GB", PreferenceManager.getDefaultSharedPreferences(home2).getString("language", null))
    }
}
