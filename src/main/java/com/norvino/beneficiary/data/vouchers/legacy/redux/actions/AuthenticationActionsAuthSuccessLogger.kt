/*
 * Callback with no arguments that logs completion of authentication for the username it was built
 * with.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal class AuthenticationActionsAuthSuccessLogger(private val username: String) : () -> Unit {
    private fun logSuccess() = Logger.logInfo("Authentication", "User $username completed successfully.")

    override fun invoke() = logSuccess()
}
