/*
 * Reports whether the service says an update exists, as a suspend action or by a direct call.
 */
package app.state2

import app.di.SuspendAction

class UpdateAvailableFlag(private val appStateService: AppStateService) : SuspendAction<Boolean> {
    override suspend fun execute(): Boolean = isUpdateAvailable()

    fun isUpdateAvailable(): Boolean = appStateService.isUpdateAvailable()
}
