/*
 * Immutable snapshot of login state (status, token, last error, profile fields, retail-mode flags
 * and push registration code), with defaults giving a logged-out, empty state so that copies
 * change only the fields they set.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError

data class AuthenticationState(
    val status: AuthenticationStatus = AuthenticationStatus.NOT_LOGGED_IN,
    val token: Token? = null,
    val error: AppError? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val email:String? = null,
    val password:String? = null,
    val isRetailMode:Boolean = false,
    val retailUrn: String? = null,
    val authenticationRecovered:Boolean = false,
    val pushNotificationsRegistrationCode: String? = null
) {
    /** Logged in with a token to send. */
    fun isAuthenticated(): Boolean = status == AuthenticationStatus.LOGGED_IN && token != null

    /**
     * Gives the raw token string, or null when no Token is held, whatever the status.
     */
    fun getToken(): String? = token?.token

    enum class AuthenticationStatus {
        NOT_LOGGED_IN,
        LOGGED_IN,
        LOGGING_IN,
        CREATING_ACCOUNT
    }
}
