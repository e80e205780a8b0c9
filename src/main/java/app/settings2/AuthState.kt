/*
 * States that MoreViewModel publishes; only UserAuthenticated carries data, namely the signed-in
 * email.
 */
package app.settings2

import app.di.UiState

sealed class AuthState : UiState {
    object Pending : AuthState()
    object Cleared : AuthState()
    object Unauthenticated : AuthState()
    object LoggedOut : AuthState()
    data class UserAuthenticated(val email: String) : AuthState()

    object Done : AuthState()
}
