/*
 * Stores the given boolean as the flag store's flag.
 */
package app.state2

import app.flags.FlagStore

class SetAlreadyNotifiedSoftUpdateUseCase(private val appSessionCache: FlagStore) {
    suspend fun execute(value: Boolean) {
        appSessionCache.setFlag(value)
    }
}
