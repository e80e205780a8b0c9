/*
 * Keeps the app-wide error, loading and check flags in one mutable Stateful data class.
 */
package app.redux.state

import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import redux.Stateful

/**
 * Defaults assume a connection and leave every check flag off.
 */
data class GlobalState(
    var error: AppError? = null,
    var isLoading: Boolean = false,
    var mustCheckOperatingSystemVersion: Boolean = false,
    var mustCheckUpdates: Boolean = false,
    var mustCheckMaintenanceMode: Boolean = false,
    var isConnected: Boolean = true,
    var isAnimated: Boolean = false
) : Stateful
