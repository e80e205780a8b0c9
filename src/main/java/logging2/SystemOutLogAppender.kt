/*
 * Log appender that prints to standard output, one line per chunk. It drops entries below the
 * minimum level by comparing enum ordinals. It joins the log parts with LogFormatter and splits
 * text longer than 4000 characters into labelled chunks. Each printed line has the form
 * "prefix:chunk:stacktrace". The minimum level defaults to VERBOSE, and subclasses can change it
 * by overriding getMinLevel.
 */
package logging2

import android.content.Context

import kotlin.math.ceil

import logappenders.LogAppender
import logcore.LogManager
import logformat.LogFormatter

/**
 * Prints logs to standard output, split into chunks when they are long.
 */
open class SystemOutLogAppender(private val loggerId: String = "SystemOutAppender") : LogAppender {

    private var enabled = true
    private var minLevel: LogManager.Level = LogManager.Level.VERBOSE

    override fun getLoggerId(): String = loggerId
    override fun onAttach(context: Context) {}
    override fun onStart() {}
    open fun getMinLevel(): LogManager.Level = minLevel

    override fun print(type: LogManager.Level, exception: Throwable?, vararg logs: String) {
        // A level whose ordinal is lower than the minimum's is dropped, so with VERBOSE as the
        // minimum nothing below it is filtered.
        if (type.ordinal < getMinLevel().ordinal) {
            return
        }

        val logString = LogFormatter.join(*logs)
        // Empty text yields an empty list, so an empty message prints nothing at all.
        val messages = chunkText(logString)

        messages.forEach {
            val prefix = levelPrefix(type)
            // The exception's stack trace is appended to every chunk, not only the first. With no
            // exception, each line ends in a bare colon.
            println(prefix + ':' + it + ':' + (exception?.stackTrace?.contentToString() ?: ""))
        }
    }

    /*
    Splits text longer than MAX_BUFFER_SIZE into numbered chunks.
     */
    protected fun chunkText(text: String): List<String> {
        val chunkedText = mutableListOf<String>()

        if (text.isNotEmpty()) {
            val totalChunks: Int
            if (text.length > MAX_BUFFER_SIZE) {
                if (this.enabled) {
                    // Example: 9001 characters gives 9001 / 4000 = 2.25, which rounds up to 3
                    // chunks covering characters 0–4000, 4000–8000 and 8000–9001.
                    totalChunks =
                        ceil((1.0f * text.length / MAX_BUFFER_SIZE).toDouble()).toInt()

                    for (i in 1..totalChunks) {
                        val from = (i - 1) * MAX_BUFFER_SIZE
                        val to = MAX_BUFFER_SIZE * i
                        // The last chunk takes the rest of the text. With exactly 8000 characters,
                        // chunk 2 has to equal the length, so it also takes substring(from).
                        val chunk: String = if (to < text.length) {
                            text.substring(from, to)
                        } else {
                            text.substring(from)
                        }
                        // The label is added after slicing, so each printed chunk is a little
                        // longer than MAX_BUFFER_SIZE.
                        chunkedText.add("[Chunk $i of $totalChunks] $chunk")
                    }
                }
            } else {
                // Text of exactly MAX_BUFFER_SIZE characters or fewer is printed whole, with no
                // chunk label.
                chunkedText.add(text)
            }
        }

        return chunkedText
    }

    private fun levelPrefix(level: LogManager.Level): String {
        return when (level) {
            LogManager.Level.VERBOSE -> "V"
            LogManager.Level.DEBUG -> "D"
            LogManager.Level.INFO -> "I"
            LogManager.Level.ERROR -> "E"
            LogManager.Level.WARN -> "W"
            // FATAL prints as "WTF". The when covers every listed level, so it needs no else
            // branch.
            LogManager.Level.FATAL -> "WTF"
        }
    }

    companion object Defaults {
        private const val MAX_BUFFER_SIZE = 4000
    }
}
