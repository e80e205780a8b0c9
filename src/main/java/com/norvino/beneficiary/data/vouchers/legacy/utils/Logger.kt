/*
 * Builds a list of log appenders from three flags, installs it in LogDispatcher, and exposes
 * static wrappers that pass each level's messages to that dispatcher. The wrappers keep no state
 * of their own and forward every call unchanged.
 */
package com.norvino.beneficiary.data.vouchers.legacy.utils

import android.content.Context
import logging.FirebaseLogAppender
import log.LogDispatcher
import logappenders.LogAppender
import logappenders.NamedLogAppender
import logging2.SystemOutLogAppender

/**
 * Logging object forwarding messages to the installed log appenders.
 */
object Logger {
    /**
     * Initializes the log appenders selected by the given flags.
     */
    @JvmStatic
    fun initLogging(
        context: Context,
        useLogcat: Boolean,
        useFirebase: Boolean,
        useConsole: Boolean
    ) {
        // Appenders are added in a fixed order: Firebase, then the named logcat appender, then
        // console. With every flag false, an empty list is still installed.
        val appenders = mutableListOf<LogAppender>()

        if (useFirebase) appenders.add(FirebaseLogAppender())
        // The logcat appender is named with a fixed string rather than with the per-call tag.
        if (useLogcat) appenders.add(NamedLogAppender("Norvino"))
        if (useConsole) appenders.add(SystemOutLogAppender())

        LogDispatcher.install(context, appenders)
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String) {
        LogDispatcher.verbose(tag, message)
    }

    @JvmStatic
    fun logDebug(tag: String, message: String) {
        LogDispatcher.debug(tag, message)
    }

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        LogDispatcher.info(tag, message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String) {
        LogDispatcher.warning(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        LogDispatcher.error(tag, message)
    }

    /**
     * The WithThrowable variants take the message before the throwable but hand the throwable
     * before the message to LogDispatcher, so keep that swap when adding a level.
     */
    @JvmStatic
    fun logVerboseWithThrowable(tag: String, message: String, throwable: Throwable) {
        LogDispatcher.verbose(tag, throwable, message)
    }

    @JvmStatic
    fun logDebugWithThrowable(tag: String, message: String, throwable: Throwable) {
        LogDispatcher.debug(tag, throwable, message)
    }

    @JvmStatic
    fun logInfoWithThrowable(tag: String, message: String, throwable: Throwable) {
        LogDispatcher.info(tag, throwable, message)
    }

    @JvmStatic
    fun logWarningWithThrowable(tag: String, message: String, throwable: Throwable) {
        LogDispatcher.warning(tag, throwable, message)
    }

    @JvmStatic
    fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
        LogDispatcher.error(tag, throwable, message)
    }
}
