/*
 * Dispatches log entries to a snapshot of appenders taken at init. Before init the snapshot is
 * empty.
 */
package logcore

import android.content.Context
import logappenders.LogAppender

/**
 * Hands each log entry to the appenders given to [init], in their order. Entries logged before
 * init go nowhere.
 */
object LogManager {

    enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR, FATAL }

    /**
     * Volatile, so a thread logging right after init on another thread sees the new list.
     */
    @Volatile
    private var appenders: List<LogAppender> = emptyList()

    /**
     * Every appender is attached and started before it is published, so none receives an entry
     * before onStart.
     */
    fun init(context: Context, appenders: List<LogAppender>) {
        appenders.forEach {
            it.onAttach(context)
            it.onStart()
        }
        // A copy, so the caller's list can change without affecting dispatch.
        this.appenders = appenders.toList()
    }

    fun debug(tag: String, message: String) = print(Level.DEBUG, null, tag, message)

    fun info(tag: String, message: String) = print(Level.INFO, null, tag, message)

    fun warn(tag: String, message: String) = print(Level.WARN, null, tag, message)

    /**
     * This is the only entry point that carries a throwable, and it may be null.
     */
    fun error(tag: String, cause: Throwable?, message: String) = print(Level.ERROR, cause, tag, message)

    private fun print(level: Level, exception: Throwable?, tag: String, message: String) {
        appenders.forEach { it.print(level, exception, tag, message) }
    }
}
