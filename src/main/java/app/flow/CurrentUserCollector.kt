/*
 * Forwards every User it receives straight to the wrapped collector, suspending until that
 * downstream emit returns.
 */
package app.flow

import app.user.User
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector [MappedFlow] wraps around its downstream: each user of the upstream is handed on unchanged.
 */
class CurrentUserCollector(private val collector: FlowCollector<User>) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        collector.emit(value)
    }
}
