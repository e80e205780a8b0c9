/*
 * Sends log lines to Firebase Crashlytics. print drops entries below minLevel, joins the varargs
 * with LogFormatter, and lets splitMessage break the text into pieces of at most 400 characters.
 * Each piece is then logged as "tag:message:stacktrace", where the tag comes from levelTag.
 * onStart and onAttach do nothing, so no setup call is needed before print.
 */
package logging

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.ceil
import logappenders.LogAppender
import logcore.LogManager
import logformat.LogFormatter

open class FirebaseLogAppender(private val loggerId: String = "FirebaseAppender") : LogAppender {

    /**
     * Splits the text into 400-character chunks. For a 900-character message, nChunks is
     * ceil(2.25) = 3, giving slices 0–400, 400–800 and 800–900, each prefixed "[Chunk i of 3] ".
     * An empty message yields an empty list.
     */
    private fun splitMessage(message: String): List<String> {
        val list = mutableListOf<String>()
        if (message.isNotEmpty()) {
            // Messages longer than 400 characters are only kept when chunking is enabled
            if (message.length > 400) {
                if (chunkLongMessages) {
                    val nChunks = ceil(message.length * 1.0f / 400).toInt()
                    var i = 1
                    do {
                        list.add(
                            "[Chunk $i of $nChunks] " + if (i * 400 < message.length)
                                message.substring((i - 1) * 400, i * 400)
                            else
                                message.substring((i - 1) * 400)
                        )
                        i++
                    } while (i <= nChunks)
                }
            } else
                list.add(message)
        }
        return list
    }


    override fun getLoggerId(): String = loggerId

    override fun onStart() {}

    override fun onAttach(context: Context) {}

    override fun print(type: LogManager.Level, e: Throwable?, vararg logs: String) {
        // Filters by enum declaration order against minLevel, which defaults to VERBOSE.
        if (type.ordinal >= minLevel.ordinal) {
            val logString = LogFormatter.join(*logs)
            for (message in splitMessage(logString))
                // The throwable's stack trace is appended to every chunk, or left empty when e is
                // null.
                FirebaseCrashlytics.getInstance().log("${levelTag(type)}:${message}:${e?.stackTrace?.contentToString() ?: ""}")
        }
    }

    open var minLevel: LogManager.Level = LogManager.Level.VERBOSE
    private var chunkLongMessages: Boolean = true

    companion object {}

    private fun levelTag(type: LogManager.Level) =
        when (type) {
            LogManager.Level.VERBOSE -> "V"
            LogManager.Level.DEBUG -> "D"
            LogManager.Level.INFO -> "I"
            LogManager.Level.ERROR -> "E"
            LogManager.Level.WARN -> "W"
            LogManager.Level.FATAL -> "WTF"
        }
}
