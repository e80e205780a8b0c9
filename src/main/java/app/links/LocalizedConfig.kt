package app.links

import app.config2.getHelpWebLink
import app.config2.getHomeWebLinkForLocation
import app.config2.getPrivacyWebLink
import app.config2.getSettingsWebLink
import app.config2.getTermsWebLink
import app.config2.RemoteConfig
import app.provider.AppInfoProvider
import locale.LanguageManager

class LocalizedConfig(
    private val languageManager: LanguageManager,
    private val firebaseRemoteConfig: RemoteConfig
) : AppInfoProvider {

    override val appName: String
        get() = firebaseRemoteConfig.getSettingsWebLink()
    override val appVersion: String
        get() = firebaseRemoteConfig.getHelpWebLink()
    override val buildNumber: String
        get() = firebaseRemoteConfig.getPrivacyWebLink()
    override val platform: String
        get() = firebaseRemoteConfig.getTermsWebLink()
    override val locale: String
        get() = firebaseRemoteConfig.getHomeWebLinkForLocation(languageManager.getFullLanguageCode())
}
