package errors

/**
 * Application exception.
 */
open class AppException(message: String?, cause: Throwable? = null): Throwable(message, cause)
