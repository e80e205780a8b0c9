package app.util

/**
 * Logging contract where every call takes a tag; the two error forms also take a Throwable.
 */
interface Logger {

    fun logInfo(
        tag: String,
        message: String,
    )

    fun logWarning(
        tag: String,
        message: String,
    )

    fun logDebug(
        tag: String,
        message: String,
    )

    fun logErrorWithCause(
        tag: String,
        message: String,
        throwable: Throwable,
    )

    fun logThrowable(
        tag: String,
        throwable: Throwable,
    )
}
