/*
 * Reacts to a failed sign-in by turning the throwable into an app error, sending a LoginFailEvent
 * with its message, dispatching it to the store as both an authentication failure and the global
 * error, and logging it with the username. Instances serve as (Throwable) -> Unit callbacks, bound
 * at construction to one username and one AuthenticationActions, whose analyticsHelper and redux
 * they use.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.errors.CompleteAppError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.error.ErrorMapper
import app.push.PushFailure
import app.di2.StringResources
import app.tracking.events.LoginFailEvent

internal class AuthenticationActionsAuthFailureHandler(
    private val username: String,
    private val actions: AuthenticationActions
) : (Throwable) -> Unit {

    private fun handleFailure(error: Throwable) {
        // A PushFailure gets a fixed APP-type error with code VR009 and the unsubscribe message
        // instead of going through ErrorMapper; after that, both branches run the same four steps
        // in the same order: track, dispatch AuthenticationFailed, dispatch SetError, log.
        if (error is PushFailure) {
            val appError = CompleteAppError(AppError.ErrorType.APP, "VR009", StringResources.error_title_auth, StringResources.unsubscribe_error_message)
            actions.analyticsHelper.trackEvent(LoginFailEvent(appError.message))
            actions.redux.dispatch(AuthenticationActions.AuthenticationFailed(appError))
            actions.redux.dispatch(GlobalActions.SetError(appError))
            Logger.logInfoWithThrowable("Authentication", "User $username authentication failed.", appError)
        } else {
            val appError = ErrorMapper.toAppError(error, StringResources.error_title_auth, username)
            actions.analyticsHelper.trackEvent(LoginFailEvent(appError.message))
            actions.redux.dispatch(AuthenticationActions.AuthenticationFailed(appError))
            actions.redux.dispatch(GlobalActions.SetError(appError))
            Logger.logInfoWithThrowable("Authentication", "User $username authentication failed.", appError)
        }
    }

    override fun invoke(error: Throwable) = handleFailure(error)
}
