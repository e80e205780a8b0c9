/*
 * Exposes the flag store's boolean as a suspend action's result.
 */
package app.state2

import app.di.SuspendAction
import app.flags.FlagStore

class AlreadyNotifiedProvider(private val appSessionCache: FlagStore) : SuspendAction<Boolean> {
    override suspend fun execute(): Boolean = appSessionCache.getFlag()
}
