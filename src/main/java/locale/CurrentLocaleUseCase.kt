/*
 * Reads the stored locale straight from the filter preferences, which may give null, without
 * consulting or updating the language manager.
 */
package locale

import app.di.SuspendAction
import app.filters.data.FilterPreferences
import java.util.Locale

class CurrentLocaleUseCase(private val settingsRepository: FilterPreferences): SuspendAction<Locale?> {
    override suspend fun execute(): Locale? = getCurrentLocale()
    fun getCurrentLocale(): Locale? = settingsRepository.getLocale()
}
