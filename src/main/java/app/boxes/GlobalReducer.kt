/*
 * Reduces global app actions into a GlobalState, with each action setting exactly one field
 * through copy. Most actions come in set/reset pairs for a boolean flag: loading, update check,
 * maintenance check, animation and OS version check. SetError and HasConnectivity carry their
 * value on the action. A null previous state starts from the default GlobalState, and reduce logs
 * a warning-level line before and after handling.
 */
package app.boxes

import app.redux.state.GlobalState
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.AnimationEnded
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.CheckForMaintenanceMode
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.CheckForOperatingSystemVersion
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.CheckForUpdates
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.ClearError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.HasConnectivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.LoadingEnd
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.LoadingStart
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.ResetAnimationState
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.ResetMaintenanceModeCheck
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.ResetOperatingSystemCheck
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.ResetUpdateCheck
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions.SetError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import redux.Action

object GlobalReducer {
    fun reduce(
        action: Action,
        oldState: GlobalState?,
    ): GlobalState {
        var newState = oldState ?: GlobalState()

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: GlobalReducer Started ACTION(${action.javaClass.simpleName})",
        )

        // With no else branch, an action not listed here returns the state unchanged. A flag set
        // by CheckForUpdates, for instance, stays true until ResetUpdateCheck arrives, however
        // many other actions pass through.
        when (action) {
            is SetError -> newState = newState.copy(error = action.error)
            is ClearError -> newState = newState.copy(error = null)
            is LoadingStart -> newState = newState.copy(isLoading = true)
            is LoadingEnd -> newState = newState.copy(isLoading = false)
            is CheckForUpdates -> newState = newState.copy(mustCheckUpdates = true)
            is ResetUpdateCheck -> newState = newState.copy(mustCheckUpdates = false)
            is CheckForMaintenanceMode -> newState = newState.copy(mustCheckMaintenanceMode = true)
            is ResetMaintenanceModeCheck -> newState = newState.copy(mustCheckMaintenanceMode = false)
            is HasConnectivity -> newState = newState.copy(isConnected = action.isConnected)
            is AnimationEnded -> newState = newState.copy(isAnimated = true)
            is ResetAnimationState -> newState = newState.copy(isAnimated = false)
            is CheckForOperatingSystemVersion -> newState = newState.copy(mustCheckOperatingSystemVersion = true)
            is ResetOperatingSystemCheck -> newState = newState.copy(mustCheckOperatingSystemVersion = false)
        }

        Logger.logWarning(
            "STATE_CALL",
            "StateCall: GlobalReducer Finished ACTION(${action.javaClass.simpleName})",
        )

        // Apart from the null-to-default case, the returned state differs from oldState only in
        // the field named by the matched action.
        return newState
    }
}
