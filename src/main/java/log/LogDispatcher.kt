/*
 * Fans legacy log calls out to a list of appenders. install attaches and starts each appender,
 * then publishes an immutable snapshot. Every overload funnels into print with its level and an
 * optional throwable, and the snapshot is walked in order.
 */
package log

import android.content.Context
import logappenders.LogAppender
import logcore.LogManager

/** Hands each entry of the legacy Logger to the installed appenders; nothing is logged before install. */
object LogDispatcher {
    /**
     * Volatile, so a thread logging after install sees the new list.
     */
    @Volatile
    private var appenders: List<LogAppender> = emptyList()

    /**
     * Calling it again starts the new appenders and replaces the list. The earlier ones receive no
     * further entries.
     */
    fun install(context: Context, appenders: List<LogAppender>) {
        appenders.forEach {
            it.onAttach(context)
            it.onStart()
        }
        // toList takes a copy, so changes the caller later makes to its list do not affect
        // logging.
        this.appenders = appenders.toList()
    }

    /**
     * Overloads without a throwable pass null, and each appender gets the tag and the message, in
     * that order.
     */
    fun verbose(tag: String, message: String) = print(LogManager.Level.VERBOSE, null, tag, message)
    fun debug(tag: String, message: String) = print(LogManager.Level.DEBUG, null, tag, message)
    fun info(tag: String, message: String) = print(LogManager.Level.INFO, null, tag, message)
    fun warning(tag: String, message: String) = print(LogManager.Level.WARN, null, tag, message)
    fun error(tag: String, message: String) = print(LogManager.Level.ERROR, null, tag, message)

    /**
     * The throwable travels with the entry, so an appender can add its stack trace.
     */
    fun verbose(tag: String, throwable: Throwable, message: String) = print(LogManager.Level.VERBOSE, throwable, tag, message)
    fun debug(tag: String, throwable: Throwable, message: String) = print(LogManager.Level.DEBUG, throwable, tag, message)
    fun info(tag: String, throwable: Throwable, message: String) = print(LogManager.Level.INFO, throwable, tag, message)
    fun warning(tag: String, throwable: Throwable, message: String) = print(LogManager.Level.WARN, throwable, tag, message)
    fun error(tag: String, throwable: Throwable, message: String) = print(LogManager.Level.ERROR, throwable, tag, message)

    private fun print(level: LogManager.Level, throwable: Throwable?, tag: String, message: String) {
        appenders.forEach { it.print(level, throwable, tag, message) }
    }
}
