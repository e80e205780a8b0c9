/*
 * Sends entries to logcat under this appender's name as the tag.
 */
package logappenders

import android.content.Context
import android.util.Log
import logcore.LogManager
import logformat.LogFormatter

/** Writes the entries to the Android log under the appender's name as tag. */
class NamedLogAppender(private val name: String) : LogAppender {

    override fun getLoggerId(): String = name

    override fun onAttach(context: Context) {}

    override fun onStart() {}

    override fun print(type: LogManager.Level, exception: Throwable?, vararg logs: String) {
        // android.util.Log has no fatal priority for println, so FATAL is logged as ERROR.
        val priority = when (type) {
            LogManager.Level.VERBOSE -> Log.VERBOSE
            LogManager.Level.DEBUG -> Log.DEBUG
            LogManager.Level.INFO -> Log.INFO
            LogManager.Level.WARN -> Log.WARN
            LogManager.Level.ERROR, LogManager.Level.FATAL -> Log.ERROR
        }
        // The entry's own tag leads the text: ("Cart", "loaded 3") gives "Cart loaded 3".
        val text = LogFormatter.join(*logs)
        // With an exception, its stack trace follows the text on new lines.
        Log.println(priority, name, if (exception == null) text else text + "\n" + Log.getStackTraceString(exception))
    }
}
