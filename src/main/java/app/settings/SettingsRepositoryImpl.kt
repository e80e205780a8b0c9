/*
 * Keeps the chosen language and an onboarding flag in a Preferences DataStore, and copies the
 * language into the default shared preferences too. Locale methods block the calling thread with
 * runBlocking, while the flag methods suspend.
 */
package app.settings

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.preference.PreferenceManager
import app.di2.dataStore
import app.filters.data.FilterPreferences
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class SettingsRepositoryImpl(
    val context: Context,
) : FilterPreferences
{
    // Removes only the language; the onboarding flag stays.
    override fun clear() {
        runBlocking<Unit> {
            context.dataStore.edit { it.remove(LANGUAGE_KEY) }
        }
        // LocaleHelper applies the language at start from the default preferences, under the same key.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(LANGUAGE_KEY.name).apply()
    }

    // Both stores get the same Locale.toString() text, and runBlocking holds the caller until the
    // DataStore write ends.
    override fun setLocale(locale: Locale) {
        runBlocking {
            context.dataStore.edit { it[LANGUAGE_KEY] = locale.toString() }
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANGUAGE_KEY.name, locale.toString()).apply()
    }

    // Returns null if no language was saved; "it_IT" splits into language "it" and country "IT".
    override fun getLocale(): Locale? {
        return runBlocking {
            val code = context.dataStore.data.first()?.get(LANGUAGE_KEY)
            // Stored as Locale.toString(), e.g. "it_IT"
            code?.let { code.split('_').let { parts -> Locale(parts[0], parts[1]) } }
        }
    }

    // Only sets the onboarding flag to true.
    override suspend fun resetFilters() {
        context.dataStore.edit { preferences ->
            preferences[ON_BOARDING_KEY] = true
        }
    }

    override suspend fun isFilterEnabled(): Boolean {
        // Defaults to false until resetFilters (onboarding seen) has run once.
        return context.dataStore.data.first()?.get(ON_BOARDING_KEY) ?: false
    }

    companion object {
        /**
         * Its name, "language", is also the shared-preferences key.
         */
        private val LANGUAGE_KEY = stringPreferencesKey("language")

        private val ON_BOARDING_KEY = booleanPreferencesKey("on_boarding_viewed")
    }
}
