/*
 * Applies a chosen locale through the language manager, which persists it and makes it the
 * selection, then returns that same locale.
 */
package locale

import java.security.InvalidParameterException
import java.util.Locale

class LocaleChanger(private val languageManager: LanguageManager) {

    suspend fun changeLocale(locale: Locale?) = setLocale(locale)

    fun setLocale(locale: Locale?): Locale {
        if (locale == null) {
            throw InvalidParameterException("Impossible to change to a null locale")
        }
        languageManager.saveLocale(locale)
        return locale
    }
}
