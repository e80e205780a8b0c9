/*
 * Completes a successful sign-in for one username and password. It stores the credentials, hands
 * the token to AuthenticationActions and dispatches AuthenticationEnd. It then tells
 * DeviceTokenPushService about the login under the username's md5HashCode value and logs success.
 * Instances are passed as (Token) -> Unit callbacks.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.util.md5HashCode

internal class AuthenticationActionsAuthSuccessHandler(
    private val username: String,
    private val password: String,
    private val actions: AuthenticationActions
) : (Token) -> Unit {

    private fun handleAuthenticated(authToken: Token) {
        val authenticationInfo = AuthenticationInfo(username, password, authToken)
        // Credentials are stored from the locally loaded full user info, whereas registration
        // starts from an empty UserInfo.
        FullUserInfo.loadLocalFullUserInfo(authenticationInfo).storeUserCredentials()
        actions.setAuthToken(authToken)
        actions.redux.dispatch(AuthenticationActions.AuthenticationEnd(AuthenticationInfo(username, password, authToken)))
        DeviceTokenPushService.notifyLogin(actions.context, username.md5HashCode())
        Logger.logInfo("Authentication", "User $username authenticated successfully.")
    }

    override fun invoke(authToken: Token) = handleAuthenticated(authToken)
}
