package logging

import android.content.Context
import appender.Appender
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.ceil
import logger.Logger
import util.LogUtils

/**
 * Logs below minLevel are dropped, and long messages are split into chunks only when chunking is
 * on.
 */
open class FirebaseLogAppender(private val loggerId: String = "FirebaseAppender") : Appender {

    private fun splitMessage(message: String): List<String> {
        val list = mutableListOf<String>()
        // An empty message yields an empty list, so nothing is logged for it.
        if (message.isNotEmpty()) {
            // Messages longer than 400 characters are only kept when chunking is enabled
            if (message.length > 400) {
                if (chunkLongMessages) {
                    // Rounds up so a partial last chunk counts, e.g. 1000 characters give 3 chunks
                    // of 400, 400 and 200.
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


    override fun getId(): String = loggerId

    override fun release() {}

    override fun init(context: Context) {}

    override fun log(type: Logger.Level, e: Throwable?, vararg logs: String) {
        // Levels are compared by enum declaration order; anything declared before minLevel is
        // dropped.
        if (type.ordinal >= minLevel.ordinal) {
            val logString = LogUtils.joinLogs(*logs)
            for (message in splitMessage(logString))
                // Each chunk repeats the level tag and the throwable's stack trace, so a stack
                // trace is written once per chunk.
                FirebaseCrashlytics.getInstance().log("${levelTag(type)}:${message}:${e?.stackTrace?.contentToString() ?: ""}")
        }
    }

    open var minLevel: Logger.Level = Logger.Level.VERBOSE
    /**
     * While false, messages over 400 characters produce no log entry.
     */
    private var chunkLongMessages: Boolean = false

    companion object {}

    private fun levelTag(type: Logger.Level) =
        when (type) {
            Logger.Level.VERBOSE -> "V"
            Logger.Level.DEBUG -> "D"
            Logger.Level.INFO -> "I"
            Logger.Level.ERROR -> "E"
            Logger.Level.WARN -> "W"
            Logger.Level.FATAL -> "WTF"
        }
}
