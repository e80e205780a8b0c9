/*
 * Models a load as idle, ready, or failed with an exception.
 */
package app.util

import errors.AppException

sealed class LoadState {
    object Idle : LoadState()
    object Ready : LoadState()
    data class Error(val reason: AppException) : LoadState()
}
