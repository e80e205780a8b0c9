package app.di5

/**
 * Keys that can not be used in Firebase Remote Config.
 */
object ConfigBlacklist {
    fun blacklistedKeys(): Array<String> {
        // The list is empty, so no key is ever refused by RemoteConfigReader.getBoolean.
        return arrayOf()
    }
}
