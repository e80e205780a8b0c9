/*
 * Reacts to a failed registration in the same way sign-in failures are handled, but with the
 * registration error title and a CreateAccountFailed action. The throwable becomes an app error,
 * and its message goes out in a LoginFailEvent. The error is then dispatched as both the
 * registration failure and the global error, and the username is logged.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.errors.CompleteAppError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.error.ErrorMapper
import app.push.PushFailure
import app.di2.StringResources
import app.tracking.events.LoginFailEvent

internal class AuthenticationActionsRegistrationFailureHandler(
    private val username: String,
    private val actions: AuthenticationActions
) : (Throwable) -> Unit {

    private fun handleRegistrationFailure(error: Throwable) {
        // PushFailure maps to a fixed APP-type error, code VR009, with the unsubscribe message;
        // any other throwable goes through ErrorMapper with the username.
        if (error is PushFailure) {
            val appError = CompleteAppError(AppError.ErrorType.APP, "VR009", StringResources.error_title_registerBeneficiary, StringResources.unsubscribe_error_message)
            actions.analyticsHelper.trackEvent(LoginFailEvent(appError.message))
            actions.redux.dispatch(AuthenticationActions.CreateAccountFailed(appError))
            actions.redux.dispatch(GlobalActions.SetError(appError))
            Logger.logInfoWithThrowable("Authentication", "User $username registration failed.", appError)
        } else {
            val appError = ErrorMapper.toAppError(error, StringResources.error_title_registerBeneficiary, username)
            actions.analyticsHelper.trackEvent(LoginFailEvent(appError.message))
            actions.redux.dispatch(AuthenticationActions.CreateAccountFailed(appError))
            actions.redux.dispatch(GlobalActions.SetError(appError))
            Logger.logInfoWithThrowable("Authentication", "User $username registration failed.", appError)
        }
    }

    /**
     * invoke lets an instance be passed wherever a (Throwable) -> Unit is expected.
     */
    override fun invoke(error: Throwable) = handleRegistrationFailure(error)
}
