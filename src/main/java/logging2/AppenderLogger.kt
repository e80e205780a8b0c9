/*
 * Logger implementation that forwards every call to the global LogManager. The constructor sets up
 * LogManager with up to three appenders, chosen by the three flags. Because each construction
 * calls LogManager.init with its own list, the instance created last decides the appenders. Each
 * log method maps onto one LogManager level.
 */
package logging2

import android.content.Context
import android.util.Log

import app.util.Logger

import logappenders.LogAppender
import logappenders.NamedLogAppender
import logcore.LogManager

import logging.FirebaseLogAppender

class AppenderLogger(
    context: Context,
    private val appLogEnabled: Boolean,
    private val crashLoggingEnabled: Boolean,
    systemOutEnabled: Boolean
) : Logger {

    init {
        // With all three flags false the list stays empty, and LogManager is initialised with no
        // appenders.
        val appenders = mutableListOf<LogAppender>()
        if (crashLoggingEnabled) {
            appenders.add(FirebaseLogAppender())
        }
        if (appLogEnabled) {
            appenders.add(NamedLogAppender("AppLog"))
        }
        if (systemOutEnabled) {
            appenders.add(SystemOutLogAppender())
        }

        LogManager.init(context, appenders)
    }

    override fun logThrowable(tag: String, error: Throwable) {
        // Throwables are logged at debug level as their full stack-trace text, not at error level.
        LogManager.debug(tag, Log.getStackTraceString(error))
    }

    override fun logDebug(tag: String, message: String) {
        LogManager.debug(tag, message)
    }

    override fun logInfo(tag: String, message: String) {
        LogManager.info(tag, message)
    }

    override fun logErrorWithCause(tag: String, message: String, cause: Throwable) {
        // The argument order differs from this method's own: LogManager.error takes the cause
        // before the message.
        LogManager.error(tag, cause, message)
    }

    override fun logWarning(tag: String, message: String) {
        LogManager.warn(tag, message)
    }
}
