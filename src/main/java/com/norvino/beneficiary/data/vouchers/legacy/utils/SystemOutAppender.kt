/*
 * A log appender that writes messages to standard output, one line per chunk, each tagged with a
 * level letter. print drops messages below getMinimumLevel(), joins the message parts and splits
 * long text with splitIntoChunks. It appends the throwable's stack trace to every chunk line.
 * Subclasses can override getMinimumLevel to change the threshold, which defaults to VERBOSE.
 */
package com.norvino.beneficiary.data.vouchers.legacy.utils

import android.content.Context
import logappenders.LogAppender as Appender
import logcore.LogManager as Logger
import logformat.LogFormatter
import kotlin.math.ceil

open class SystemOutAppender(private val loggerId: String = "SystemOutAppender"): Appender {

    private var level: Logger.Level = Logger.Level.VERBOSE
    private var chunkingEnabled: Boolean = true

    override fun getLoggerId() = loggerId

    override fun onStart() {}

    override fun onAttach(context: Context) {}

    open fun getMinimumLevel(): Logger.Level = level

    override fun print(type: Logger.Level, t: Throwable?, vararg messages: String) {
        // The filter compares enum ordinals, so a message passes only if its level is declared at
        // or after the minimum level.
        if (type.ordinal >= getMinimumLevel().ordinal) {
            val message = LogFormatter.join(*messages)
            // An empty joined message yields no chunks, so nothing is printed, even when a
            // throwable is given.
            splitIntoChunks(message).forEach {
                val levelTag = when (type) {
                    Logger.Level.VERBOSE -> "V"
                    Logger.Level.DEBUG -> "D"
                    Logger.Level.INFO -> "I"
                    Logger.Level.ERROR -> "E"
                    Logger.Level.WARN -> "W"
                    Logger.Level.FATAL -> "WTF"
                }
                // With no throwable the line ends in a trailing colon followed by an empty string.
                println("$levelTag:$it:${t?.stackTrace?.contentToString() ?: ""}")
            }
        }
    }

    // Splits text longer than 4000 characters into numbered chunks
    protected fun splitIntoChunks(text: String): List<String> {
        val chunks = mutableListOf<String>()

        if (text.isNotEmpty()) {
            if (text.length > 4000) {
                // When chunking is off, text over 4000 characters produces an empty list and is
                // not printed at all.
                if (chunkingEnabled) {
                    // Example: 9000 characters gives ceil(2.25) = 3 chunks of 4000, 4000 and 1000
                    // characters.
                    val numberOfChunks = ceil(1.0f * text.length / 4000).toInt()
                    for (i in 1..numberOfChunks) {
                        when {
                            (4000 * i < text.length) -> {
                                chunks.add("[Chunk $i of $numberOfChunks] ${text.substring(4000 * (i - 1), 4000 * i)}")
                            }

                            else -> {
                                chunks.add("[Chunk $i of $numberOfChunks] ${text.substring(4000 * (i - 1))}")
                            }
                        }
                    }
                }
            } else {
                chunks.add(text)
            }
        }

        return chunks
    }
}
