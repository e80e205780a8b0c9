/*
 * Each appender gets onAttach and then onStart once before its first entry, then one print per
 * entry.
 */
package logappenders

import android.content.Context
import logcore.LogManager

/** One destination of the log entries that [LogManager] dispatches. */
interface LogAppender {
    fun getLoggerId(): String
    fun onAttach(context: Context)
    fun onStart()
    fun print(type: LogManager.Level, exception: Throwable?, vararg logs: String)
}
