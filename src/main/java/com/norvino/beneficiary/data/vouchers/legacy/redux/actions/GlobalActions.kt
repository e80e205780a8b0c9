/*
 * Declares the redux actions of the app-wide state as nested types. The two that carry a value, an
 * AppError and a connectivity flag, are data classes. Every other action is a singleton object
 * with no payload and is matched by type alone.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import redux.Action

/**
 * The actions of the app-wide GlobalState: error, loading, connectivity, animation and the start-up checks.
 */
class GlobalActions {

    data class SetError(val error: AppError) : Action
    object ClearError : Action

    object LoadingStart : Action
    object LoadingEnd : Action

    data class HasConnectivity(val isConnected: Boolean) : Action

    object CheckForUpdates : Action
    object ResetUpdateCheck : Action
    object CheckForMaintenanceMode : Action
    object ResetMaintenanceModeCheck : Action
    object CheckForOperatingSystemVersion : Action
    object ResetOperatingSystemCheck : Action

    object AnimationEnded : Action
    object ResetAnimationState : Action
}
