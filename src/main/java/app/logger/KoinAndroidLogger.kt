/*
 * Forwards Koin messages to Android's Log under the [Koin] tag; levels other than DEBUG, INFO and
 * ERROR write nothing.
 */
package app.logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger

class KoinAndroidLogger(level: Level) : Logger(level) {

    override fun log(level: Level, message: String) {
        // Passes only messages whose level comes no earlier in Level's declaration order than this
        // logger's level.
        if (this.level.compareTo(level) <= 0) {
            print(message)
        }
    }

    // Picks the Android log priority from the logger's own level
    private fun print(message: String) {
        when (this.level) {
            Level.DEBUG -> Log.d("[Koin]", message)
            Level.INFO -> Log.i("[Koin]", message)
            Level.ERROR -> Log.e("[Koin]", message)
            else -> {
            }
        }
    }
}
