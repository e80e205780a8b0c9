/*
 * Keeps one running KoinApplication for the whole process: start stores it once, get returns it or
 * throws IllegalStateException before start, and stop closes it and clears the slot so start may
 * run again.
 */
package context

import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinHolder {

    private var instance: KoinApplication? = null

    @JvmStatic
    fun get(): KoinApplication {
        return checkNotNull(instance) { "KoinApplication has not been started" }
    }

    @JvmStatic
    fun start(app: KoinApplication) {
        // A second start without an intervening stop throws, so the first application is never
        // replaced.
        if (instance != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }

        instance = app
    }

    @JvmStatic
    fun stop() = synchronized(this) {
        instance?.close()
        instance = null
    }
}
