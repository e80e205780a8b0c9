/*
 * Each getter first passes its key through resolveKey, which appends the full language code and
 * keeps that form only when Firebase holds a non-empty string for it. The client and toggle store
 * both come lazily from FirebaseClientConfigurator. Only getBoolean also checks the blacklist and,
 * with developer toggles on, the stored toggle state.
 */
package app.di5

import app.config2.FirebaseClientConfigurator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.featuretoggle.FeatureToggleStore
import locale.LanguageManager
import app.util.Logger

// Reads Firebase Remote Config values, preferring the key with the language code appended when it has a value
class RemoteConfigReader(
    private val clientConfigurator: FirebaseClientConfigurator,
    private val languageManager: LanguageManager,
    private val logger: Logger
) {
    /**
     * Lazy, so the configurator's remoteConfig is not read until the first lookup.
     */
    private val firebaseClient: FirebaseRemoteConfig by lazy {
        clientConfigurator.remoteConfig
    }
    private val storage: FeatureToggleStore by lazy { clientConfigurator.cacheStore }

    private fun localizeKey(key: String): String {
        return key + languageManager.getFullLanguageCode()
    }

    /**
     * With language code "de", key "promo" becomes "promode" if that key's string is non-empty,
     * else "promo" stays; an empty localized value therefore falls back.
     */
    private fun resolveKey(key: String): String {
        var withLocaleKey = key
        val fullKey = localizeKey(key)
        val valueLocalized = firebaseClient.getString(fullKey)
        if (valueLocalized.isNotEmpty())
            withLocaleKey = fullKey
        logger.logInfo("FirebaseRemoteConfig", "Using '$withLocaleKey' as key")
        return withLocaleKey
    }

    fun getBoolean(key: String): Boolean {
        // Both plain and localized forms are checked, and a match returns false before toggles or
        // Firebase are consulted.
        if (ConfigBlacklist.blacklistedKeys().contains(key) || ConfigBlacklist.blacklistedKeys().contains(
                localizeKey(key)
            )
        ) {
            logger.logInfo("FirebaseRemoteConfig", "Key was blacklisted $key")
            return false
        }
        // While the developer settings' toggles are on, a toggle set other than DEFAULT overrides the remote value.
        if (storage.isEnableToggles) when (storage.getToggleState(key)) {
            "ENABLED" -> return true
            "DISABLED" -> return false
        }
        return firebaseClient.getBoolean(resolveKey(key))
    }

    fun getDouble(key: String): Double {
        return firebaseClient.getDouble(resolveKey(key))
    }

    fun getLanguageManager() = languageManager

    fun getLong(key: String): Long {
        return firebaseClient.getLong(resolveKey(key))
    }

    fun getString(key: String): String {
        val hasKeyWithLocation = resolveKey(key)
        val value = firebaseClient.getString(hasKeyWithLocation)
        logger.logInfo("FirebaseRemoteConfig", "FirebaseRemoteConfig: $hasKeyWithLocation -> $value")
        return value
    }
}
