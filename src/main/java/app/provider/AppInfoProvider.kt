package app.provider

/**
 * Describes the running app as strings.
 */
interface AppInfoProvider {
    fun getAppName(): String
    fun getAppVersion(): String
    fun getBuildNumber(): String
    fun getPlatform(): String
    fun getLocale(): String
}
