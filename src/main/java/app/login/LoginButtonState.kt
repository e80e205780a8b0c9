/*
 * Lists the states a login button can show: an outcome, progress, or an enabled flag.
 */
package app.login

import app.di.UiState

sealed class LoginButtonState : UiState {
    object Failure : LoginButtonState()
    object Loading : LoginButtonState()
    object Success : LoginButtonState()
    data class EnableLoginButton(val value: Boolean) : LoginButtonState()
}
