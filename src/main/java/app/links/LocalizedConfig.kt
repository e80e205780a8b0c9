/*
 * Answers AppInfoProvider's queries with web links read from remote config, with each getter
 * returning a different link. Only getLocale depends on the user's current language.
 */
package app.links

import app.config2.getHelpWebLink
import app.config2.getHomeWebLinkForLocation
import app.config2.getPrivacyWebLink
import app.config2.getSettingsWebLink
import app.config2.getTermsWebLink
import app.di5.RemoteConfigReader
import app.provider.AppInfoProvider
import locale.LanguageManager

class LocalizedConfig(
    private val languageManager: LanguageManager,
    private val firebaseRemoteConfig: RemoteConfigReader
) : AppInfoProvider {

    override fun getAppName(): String =
        firebaseRemoteConfig.getSettingsWebLink()
    override fun getAppVersion(): String =
        firebaseRemoteConfig.getHelpWebLink()
    override fun getBuildNumber(): String =
        firebaseRemoteConfig.getPrivacyWebLink()
    override fun getPlatform(): String =
        firebaseRemoteConfig.getTermsWebLink()
    /**
     * The full language code from languageManager picks which home link remote config returns.
     */
    override fun getLocale(): String =
        firebaseRemoteConfig.getHomeWebLinkForLocation(languageManager.getFullLanguageCode())
}
