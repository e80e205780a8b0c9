/*
 * Contract for version thresholds, update availability and maintenance mode.
 */
package app.state2

interface AppStateService {
    fun getMinimumVersion(): String

    fun isUpdateAvailable(): Boolean

    fun isMaintenanceMode(): Boolean

    fun getSuggestedVersion(): String
}
