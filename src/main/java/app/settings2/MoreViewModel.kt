/*
 * Publishes AuthState values from two sources into one stateFlowMutable, and the latest write
 * wins. While processEvents runs, each emission of the observed current user becomes
 * Unauthenticated or UserAuthenticated. handleAuthenticationAction reads the user once. Depending
 * on the result and the flag, it emits Cleared then Done, or Pending then Done, or clears the user
 * and language settings and then emits LoggedOut.
 */
package app.settings2

import android.app.Application

import app.dialog2.StateFlowableViewModel
import app.di.Bounds
import app.user.ClearCurrentUserUseCase
import app.user.GetUserUseCase
import app.user.ObserveCurrentUserUseCase
import app.user.User
import locale.ClearSettingsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

import java.util.concurrent.CancellationException

class MoreViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val clearCurrentUserUseCase: ClearCurrentUserUseCase,
    private val getCurrentUserUseCase: GetUserUseCase,
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val clearSelectedLanguageUseCase: ClearSettingsUseCase
) : StateFlowableViewModel<AuthState>(application, dispatcherProvider) {

    /**
     * Collection lasts until the flow completes or the scope is cancelled.
     */
    override suspend fun processEvents(scope: CoroutineScope) {
        observeCurrentUserUseCase.execute()
            .collect(AuthStateCollector())
    }

    /**
     * With no user, the result is Cleared then Done whatever the flag says. With a user and action
     * false, the result is Pending then Done and nothing is cleared. With a user and action true,
     * the user and language settings are cleared.
     */
    fun handleAuthenticationAction(action: Boolean) {
        launchSafe {
            when (getCurrentUserUseCase.execute()){
                null -> {
                    stateFlowMutable.setState(AuthState.Cleared)
                    stateFlowMutable.setState(AuthState.Done)
                }
                else -> {
                    if (!action) {
                        stateFlowMutable.setState(AuthState.Pending)
                        stateFlowMutable.setState(AuthState.Done)
                        return@launchSafe
                    }

                    // The user is cleared before the language settings, and LoggedOut is set only
                    // after both calls return, so if either throws, that state is never emitted.
                    clearCurrentUserUseCase.execute()
                    clearSelectedLanguageUseCase.execute()

                    stateFlowMutable.setState(AuthState.LoggedOut)
                }
            }
        }
    }

    /**
     * Maps null to Unauthenticated and any user to UserAuthenticated carrying its email. A
     * CancellationException thrown while setting the state is caught and ignored, so that emission
     * ends quietly.
     */
    private inner class AuthStateCollector: FlowCollector<User?> {
        override suspend fun emit(value: User?) {
            try {
                stateFlowMutable.setState(
                    when (value) {
                        null -> AuthState.Unauthenticated
                        else -> AuthState.UserAuthenticated(email = value.email)
                    }
                )
            } catch (_: CancellationException) {
            }
        }
    }

}
