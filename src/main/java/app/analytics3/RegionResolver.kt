/*
 * Always resolves to Region.EZ, whatever the language, and regionName gives that enum's name.
 */
package app.analytics3

import locale.LanguageManager

class RegionResolver(languageManager: LanguageManager) {

    val region: Region
        get() = Region.EZ

    val regionName: String
        get() = region.toString()
}
