package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.user.User

// Forwards the upstream values to the downstream collector through CurrentUserCollector.
class MappedFlow(private val flow: Flow<User>) : Flow<User> {
    /**
     * Each collect call wraps the downstream collector anew, so no wrapper state is shared between
     * collections.
     */
    override suspend fun collect(collector: FlowCollector<User>) {
        flow.collect(CurrentUserCollector(collector))
    }
}
