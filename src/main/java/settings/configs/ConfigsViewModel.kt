package settings.configs

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.user.ClearCurrentUserUseCase
import app.user.ObserveCurrentUserUseCase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import locale.AvailableLocalesUseCase
import locale.ClearSettingsUseCase

/**
 * Exposes whether a user is signed in and whether more than one locale is available, and resets
 * both user and language settings on request.
 */
class ConfigsViewModel(application: Application,
                       dispatcherProvider: Bounds,
                       private val clearCurrentUserUseCase: ClearCurrentUserUseCase,
                       private val clearSelectedLanguageUseCase: ClearSettingsUseCase,
                       private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
                       private val availableLanguagesUseCase: AvailableLocalesUseCase) : StateFlowableViewModel<ConfigsState>(application, dispatcherProvider)
{
    /**
     * The current user is cleared before the language settings, and the state becomes Cleared only
     * after both clear calls return.
     */
    fun changeCountryLanguage() {
        launchSafe {
            clearCurrentUserUseCase.execute()
            clearSelectedLanguageUseCase.clearSettings()
            stateFlowMutable.setState(ConfigsState.Cleared)
        }
    }

    override suspend fun processEvents(scope: CoroutineScope) {
        // Each emission becomes true when a user is present; onStart gives an initial false, and
        // catch turns upstream errors into false.
        observeCurrentUserUseCase.execute()
            .map { it != null }
            .onStart { emit(false) }
            .catch { emit(false) }
            .collect {
                try {
                    // Locales are fetched again for every user emission.
                    val languages = availableLanguagesUseCase.getLocales()
                    // One available locale gives false; two or more give true.
                    val hasMultipleLanguages = languages.size > 1
                    stateFlowMutable.setState(ConfigsState.Content(it, hasMultipleLanguages))
                } catch (e: CancellationException) {
                    // Cancellation needs no action.
                }
            }
    }
}
