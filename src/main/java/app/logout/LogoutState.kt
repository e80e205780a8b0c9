/*
 * Defines the single state this screen emits, once logout has finished.
 */
package app.logout

import app.di.UiState

sealed class LogoutState : UiState {
    object LoggedOut : LogoutState()
}
