package app.util

import errors.AppException

/**
 * Success holds data; Error holds an AppException and optional data.
 */
sealed class Result<out T> {

    data class Success<T>(val data: T) : Result<T>()

    data class Error<T>(val data: T? = null, val reason: AppException) : Result<T>()
}
