package app.remoteconfig

import android.os.Build
import app.config2.getCurrentAppVersion
import app.config2.getMinAppVersion
import app.config2.isMaintenanceModeEnabled
import app.state2.AppStateService
import app.di5.RemoteConfigReader

/**
 * Reads the version and maintenance values from the injected RemoteConfigReader through the app.config2 extension
 * functions.
 */
class FirebaseRemoteConfigSource(private val remoteConfig: RemoteConfigReader) :
    AppStateService {

    //returns the minimum currently version pushed on Firebase
    override fun getMinimumVersion(): String {
        return remoteConfig.getMinAppVersion()
    }

    //updates are available only starting on Android M
    override fun isUpdateAvailable(): Boolean {
        // This depends only on the device OS level, not on any remote value.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    }

    override fun isMaintenanceMode(): Boolean {
        return remoteConfig.isMaintenanceModeEnabled()
    }

    //returns the recommended new version pushed on firebase
    override fun getSuggestedVersion(): String {
        return remoteConfig.getCurrentAppVersion()
    }
}
