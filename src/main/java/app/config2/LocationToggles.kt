/*
 * Answers the three TrackingState queries by reading boolean Remote Config keys from the
 * configurator, unless ConfigBlacklist lists the key, in which case the answer is false.
 */
package app.config2

import app.di5.ConfigBlacklist
import app.tracking2.TrackingState
import app.util.Logger

class LocationToggles(
    private val clientConfigurator: FirebaseClientConfigurator,
    private val logger: Logger,
) : TrackingState {

    private val cacheLazy = lazy { clientConfigurator.cacheStore }
    /**
     * Deferred so the configurator's remoteConfig is read only at the first lookup.
     */
    private val remoteConfigLazy = lazy { clientConfigurator.remoteConfig }

    override fun isEnabled(): Boolean = isEnabled("irelandLocationToggle")

    override fun isSuccessful(): Boolean = isEnabled("denmarkLocationToggle")

    override fun isAutomatic(): Boolean = isEnabled("swedenLocationToggle")

    /**
     * Blacklisted keys log and return false without touching Remote Config. Other keys missing
     * from both fetched and default values also read as false.
     */
    fun isEnabled(key: String): Boolean = when {
        ConfigBlacklist.blacklistedKeys().contains(key) -> false.also {
            logger.logInfo(TAG, "Key was blacklisted $key")
        }

        else -> remoteConfig().getBoolean(key)
    }

    private fun remoteConfig() = remoteConfigLazy.value

    companion object {
        private const val TAG = "LocationToggles"
    }
}
