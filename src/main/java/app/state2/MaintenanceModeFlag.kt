/*
 * Reports the service's maintenance-mode state as a suspend action or by a direct call.
 */
package app.state2

import app.di.SuspendAction

class MaintenanceModeFlag(private val appStateService: AppStateService) : SuspendAction<Boolean> {
    override suspend fun execute(): Boolean = isMaintenanceMode()

    fun isMaintenanceMode(): Boolean = appStateService.isMaintenanceMode()
}
