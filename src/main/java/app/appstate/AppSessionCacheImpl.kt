/*
 * Keeps one boolean, the soft-update-notified flag, on the application object as a FlagStore;
 * reads and writes take the same mutex, so suspend callers run them one at a time.
 */
package app.appstate

import android.app.Application
import app.flags.FlagStore
import com.norvino.beneficiary.NorvinoApplication
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppSessionCacheImpl(private val application: Application) : FlagStore {

    private val mutex: Mutex = Mutex()

    /**
     * The cast throws ClassCastException if the injected Application is not a NorvinoApplication.
     */
    private val norvinoApplication: NorvinoApplication
        get() = application as NorvinoApplication

    override suspend fun getFlag(): Boolean {
        mutex.withLock {
            return norvinoApplication.isSoftUpdateNotified()
        }
    }

    override suspend fun setFlag(enabled: Boolean) {
        mutex.withLock {
            norvinoApplication.setSoftUpdateNotified(enabled)
        }
    }
}
