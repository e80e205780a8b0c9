/*
 * Runs logout as one launched task: it clears the current user, then the stored settings, and only
 * then emits LoggedOut.
 */
package app.logout

import android.app.Application
import app.di.Bounds
import app.user.ClearCurrentUserUseCase
import app.dialog2.StateFlowableViewModel
import locale.ClearSettingsUseCase

class LogoutViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val clearCurrentUserUseCase: ClearCurrentUserUseCase,
    private val clearSelectedLanguageUseCase: ClearSettingsUseCase
) : StateFlowableViewModel<LogoutState>(application, dispatcherProvider) {

    fun logout() {
        launchSafe {
            clearCurrentUserUseCase.execute()
            clearSelectedLanguageUseCase.execute()
            // Emitted last, so if either clear throws, LoggedOut is never set.
            stateFlowMutable.setState(LogoutState.LoggedOut)
        }
    }
}
