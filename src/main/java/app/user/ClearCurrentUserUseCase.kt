/*
 * Clears the stored user through the repository, then flushes the analytics tracker, in that
 * order.
 */
package app.user

import app.di.SuspendAction
import tracking.AnalyticsTracker

class ClearCurrentUserUseCase(
    private val repository: UserRepository,
    private val analyticsHelper: AnalyticsTracker
) : SuspendAction<Unit> {
    override suspend fun execute() {
        repository.clearUser()
        analyticsHelper.flush()
    }
}
