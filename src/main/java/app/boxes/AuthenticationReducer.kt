/*
 * Folds authentication actions into an AuthenticationState. reduce starts from the previous state,
 * or from a fresh default when there is none, and returns a copy in which only the fields named by
 * the matched action change. Login, recovery and account creation write the same credential
 * fields. Failures set the status back to NOT_LOGGED_IN with the error, and logout and retail mode
 * drop the token. Each call logs a warning-level line before and after handling.
 */
package app.boxes

import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState.AuthenticationStatus
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import redux.Action

class AuthenticationReducer {
    companion object
    
    /**
     * oldState may be null, but the result never is.
     */
    fun reduce(action: Action, oldState: AuthenticationState?): AuthenticationState {
        var newState = oldState ?: AuthenticationState()

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: AuthenticationReducer Started ACTION(${action.javaClass.simpleName})",
        )

        // There is no else branch, so an unrelated action returns newState as it was, or the
        // default state when oldState was null.
        when (action) {
            is AuthenticationActions.AuthenticationStart -> {
                // Only the status moves; the token, credentials and any earlier error are kept
                // from the previous state.
                newState =
                    newState.copy(
                        status = AuthenticationStatus.LOGGING_IN,
                    )
            }

            is AuthenticationActions.AuthenticationEnd -> {
                // The credentials' retailId is stored as retailUrn. error is not cleared here, so
                // an error left by an earlier failed attempt stays in the state after a successful
                // login.
                newState =
                    newState.copy(
                        status = AuthenticationStatus.LOGGED_IN,
                        token = action.userCredentials.token,
                        email = action.userCredentials.email,
                        password = action.userCredentials.password,
                        retailUrn = action.userCredentials.retailId,
                    )
            }

            is AuthenticationActions.AuthenticationRecover -> {
                // Same fields as a normal login, but authenticationRecovered stays true until
                // ClearAuthenticationRecovered resets it.
                newState =
                    newState.copy(
                        status = AuthenticationStatus.LOGGED_IN,
                        token = action.userCredentials.token,
                        email = action.userCredentials.email,
                        password = action.userCredentials.password,
                        retailUrn = action.userCredentials.retailId,
                        authenticationRecovered = true,
                    )
            }

            is AuthenticationActions.ClearAuthenticationRecovered -> {
                newState =
                    newState.copy(
                        authenticationRecovered = false,
                    )
            }

            is AuthenticationActions.AuthenticationFailed -> {
                // Only status and error change, so the token and credentials from before the
                // failure stay in the state.
                newState =
                    newState.copy(
                        status = AuthenticationStatus.NOT_LOGGED_IN,
                        error = action.error,
                    )
            }

            is AuthenticationActions.Logout -> {
                // Email, password, the push registration code and the recovered flag are not
                // reset, so they survive a logout.
                newState =
                    newState.copy(
                        status = AuthenticationStatus.NOT_LOGGED_IN,
                        token = null,
                        error = null,
                        isRetailMode = false,
                        retailUrn = null,
                    )
            }

            is AuthenticationActions.EnableRetailMode -> {
                // Status is left untouched, so retail mode can be entered from any login status;
                // the retailer id overwrites retailUrn and the token is dropped.
                newState =
                    newState.copy(
                        token = null,
                        error = null,
                        isRetailMode = true,
                        retailUrn = action.retailerId,
                    )
            }

            is AuthenticationActions.CreateAccountStart -> {
                newState =
                    newState.copy(
                        status = AuthenticationStatus.CREATING_ACCOUNT,
                    )
            }
            is AuthenticationActions.CreateAccountEnd -> {
                // Writes the same fields as AuthenticationEnd, so a finished sign-up leaves the
                // user logged in with the new credentials.
                newState =
                    newState.copy(
                        status = AuthenticationStatus.LOGGED_IN,
                        token = action.userCredentials.token,
                        email = action.userCredentials.email,
                        password = action.userCredentials.password,
                        retailUrn = action.userCredentials.retailId,
                    )
            }
            is AuthenticationActions.CreateAccountFailed -> {
                newState =
                    newState.copy(
                        status = AuthenticationStatus.NOT_LOGGED_IN,
                        error = action.error,
                    )
            }
            is AuthenticationActions.UpdatePushNotificationsRegistrationCode -> {
                newState = newState.copy(pushNotificationsRegistrationCode = action.code)
            }
        }

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: AuthenticationReducer Finished ACTION(${action.javaClass.simpleName})",
        )

        return newState
    }
}
