/*
 * Empties the filter preferences store, through either the suspendable execute or the direct
 * clearSettings call.
 */
package locale

import app.di.SuspendAction
import app.filters.data.FilterPreferences

class ClearSettingsUseCase(private val settingsRepository: FilterPreferences): SuspendAction<Unit> {
  override suspend fun execute() = clearSettings()
  fun clearSettings() {
    settingsRepository.clear()
  }
}
