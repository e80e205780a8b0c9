/*
 * Applies the language saved under the "language" preference key, stored as language_country. It
 * sets the default Locale and returns a context built for that locale; if nothing is saved, the
 * given context comes back unchanged.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

object LocaleHelper {

    private fun readSavedLocale(context: Context): Locale? {
        val tag = PreferenceManager.getDefaultSharedPreferences(context).getString("language", null)
            ?: return null
        val parts = tag.split('_')
        // A saved tag of "en_GB" gives Locale("en", "GB").
        return Locale(parts[0], parts[1])
    }

    fun applyStoredLocale(context: Context): Context {
        val locale = readSavedLocale(context) ?: return context
        return applyLocale(context, locale)
    }

    fun applyLocale(context: Context, locale: Locale): Context {
        Locale.setDefault(locale)
        val config: Configuration = context.resources.configuration
        config.setLocale(locale)
        // createConfigurationContext returns a new Context, so callers must use the returned value
        // to see the locale.
        return context.createConfigurationContext(config)
    }
}
