/*
 * Lists the locales the language manager offers, first loading a stored locale into it if nothing
 * is selected yet.
 */
package locale

import app.di.SuspendAction
import java.util.Locale

class AvailableLocalesUseCase(private val languageManager: LanguageManager): SuspendAction<List<Locale>> {
    override suspend fun execute() = getLocales()
    fun getLocales(): List<Locale> {
        languageManager.syncFromSettings()
        return languageManager.getAvailableLocales()
    }
}
