/*
 * Callback with no arguments that logs that the registration flow for the given username
 * completed.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal class AuthenticationActionsRegistrationSuccessLogger(private val username: String) : () -> Unit {
    private fun logSuccess() = Logger.logInfo("Authentication", "User $username completed.")

    override fun invoke() = logSuccess()
}
