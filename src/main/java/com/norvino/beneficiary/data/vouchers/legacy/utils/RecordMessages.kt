package com.norvino.beneficiary.data.vouchers.legacy.utils

/** Records a debug line of [tag] in the app's log. */
fun recordDebugMessage(tag: String, message: String) = Logger.logDebug(tag, message)

/** Records an informative line of [tag] in the app's log. */
fun recordLogMessage(tag: String, message: String) = Logger.logInfo(tag, message)

/** Records a failure of [tag] with its cause in the app's log. */
fun recordThrowableMessage(tag: String, message: String, throwable: Throwable) =
    Logger.logErrorWithThrowable(tag, message, throwable)
