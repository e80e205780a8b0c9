/*
 * Screen state that can carry data while loading, on success, or alongside an error.
 */
package app.util

import errors.AppException

sealed class UiState<T> {
    data class Loading<T>(val data: T? = null) : UiState<T>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error<T>(val data: T? = null, val reason: AppException) : UiState<T>()
}
