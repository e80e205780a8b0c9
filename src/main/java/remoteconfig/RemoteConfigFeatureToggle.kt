/*
 * Feature toggle whose state comes from a remote config flag.
 */
package remoteconfig

import app.config2.isQuadaLorEnabled
import app.core.BaseContract
import app.di5.FirebaseRemoteConfig

class RemoteConfigFeatureToggle(
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : BaseContract {
    /**
     * Reads the flag again on every call.
     */
    override fun isEnabled(): Boolean = firebaseRemoteConfig.isQuadaLorEnabled()
}
