/*
 * Reports a LogoutSuccessfulEvent carrying the repository's token; being suspending, it must be
 * called from a coroutine.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import app.tracking.events.LogoutSuccessfulEvent

internal class AuthenticationActionsLogoutCoroutine(
    private val actions: AuthenticationActions
) {

    suspend fun run() {
        actions.analyticsHelper.trackEvent(LogoutSuccessfulEvent(actions.userRepository.getToken()))
    }
}
