package context

import e40.b_2
import org.koin.core.error.KoinAppAlreadyStartedException

object KoinHolder {

    private var instance: b_2? = null

    @JvmStatic
    fun get(): b_2 {
        // Throws IllegalStateException until start has run, and again after stop clears the
        // instance.
        return checkNotNull(instance) { "KoinApplication has not been started" }
    }

    @JvmStatic
    fun start(app: b_2) {
        // Unlike stop, this check-and-set is not synchronized.
        if (instance != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }

        instance = app
    }

    @JvmStatic
    fun stop() = synchronized(this) {
        instance?.d()
        instance = null
    }
}
