/*
 * Completes a successful registration. It stores credentials built from an empty UserInfo and the
 * new token, gives the token to AuthenticationActions and fires a NewAccountSuccessEvent. It then
 * dispatches CreateAccountEnd, notifies DeviceTokenPushService with the username's md5HashCode
 * value and logs. Instances are used as (Token) -> Unit callbacks.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import kotlinx.coroutines.launch
import app.tracking.events.NewAccountSuccessEvent
import app.util.md5HashCode

internal class AuthenticationActionsRegisteredHandler(
    private val username: String,
    private val password: String,
    private val actions: AuthenticationActions
) : (Token) -> Unit {

    private fun handleRegistered(authToken: Token) {
        val authenticationInfo = AuthenticationInfo(username, password, authToken)
        FullUserInfo(UserInfo(), authenticationInfo).storeUserCredentials()
        actions.setAuthToken(authToken)
        // The analytics call is launched in actions.scope, so the dispatch and the rest of this
        // method go on without waiting for it to finish, and the token it reads is fetched
        // whenever the coroutine runs.
        actions.scope.launch { actions.analyticsHelper.trackEvent(NewAccountSuccessEvent(actions.userRepository.getToken())) }
        actions.redux.dispatch(AuthenticationActions.CreateAccountEnd(AuthenticationInfo(username, password, authToken)))
        DeviceTokenPushService.notifyLogin(actions.context, username.md5HashCode())
        Logger.logInfo("Authentication", "User $username registration successfully.")
    }

    override fun invoke(token: Token) = handleRegistered(token)
}
