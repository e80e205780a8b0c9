/*
 * Holds the selected locale and derives country codes, language codes and paths from it. The
 * selection starts null and is filled from stored settings by syncFromSettings, by resolveLocale
 * or getOrResolveLocale, or by saveLocale, which also persists it. Offered locales come from the
 * constructor array, narrowed in getFilteredLocales by three tracking-state checks. The code and
 * path getters use the default locale's values while nothing is selected.
 */
package locale

import app.filters.data.FilterPreferences
import app.tracking2.TrackingState
import app.util.Logger
import java.util.Locale

/**
 * Order of availableLocales matters: language matches take the first hit, and the first entry is
 * the last fallback in resolveLocale.
 */
class LanguageManager(
        private val settingsRepository: FilterPreferences,
        private val locationToggles: TrackingState,
        private val availableLocales: Array<Locale>,
        private val defaultLocale: Locale,
        private val logger: Logger
) {

    companion object {
    }

    /**
     * Once non-null, syncFromSettings, resolveLocale and getOrResolveLocale leave it alone, so
     * only saveLocale replaces it.
     */
    var selectedLocale: Locale? = null
        private set

    /**
     * Titlecases just the first character using the device default locale, e.g. "de" becomes "De";
     * an empty string is returned unchanged.
     */
    private fun capitalize(s: String): String {
        return if (s.isNotEmpty()) {
            (if (s[0].isLowerCase()) s[0].titlecase(Locale.getDefault()) else s[0].toString()) + s.substring(1)
        } else s
    }

    /**
     * Counts only filtered locales, so entries hidden by tracking state are not counted.
     */
    private fun countLocalesForCountry(country: String): Int {
        return getFilteredLocales().count { it.country == country }
    }

    /**
     * Matches on language alone, ignoring country, e.g. a device fr-CA matches an available fr-FR.
     */
    private fun findLocaleByLanguage(locale: Locale): Locale? {
        return availableLocales.firstOrNull { it.language == locale.language }
    }

    private fun isSupported(locale: Locale): Boolean {
        return findLocaleByLanguage(locale) != null
    }

    private fun toLowerCaseLocale(s: String) = s.lowercase(Locale.getDefault())

    /**
     * With nothing selected this counts filtered locales whose country is empty.
     */
    fun countLocalesInSelectedCountry() = countLocalesForCountry(selectedLocale?.country ?: "")

    /**
     * Lowercases, then capitalizes, the language code, e.g. "fr" gives "Fr".
     */
    fun getCapitalizedLanguage(): String {
        return capitalize(toLowerCaseLocale(selectedLocale?.language ?: defaultLocale.language))
    }

    fun getAvailableLocales(): List<Locale> {
        // Copies the filtered array into a list holding the same Locale objects.
        return getFilteredLocales().map { it }
    }

    // IE, DK and SE locales are only offered while their toggle is on
    fun getFilteredLocales(): Array<Locale> {
        return availableLocales
                .filter {
                    // The inner country test in each clause is always false once the outer one
                    // holds, so a locale is dropped exactly when it is IE with isEnabled false, DK
                    // with isSuccessful false, or SE with isAutomatic false.
                    !(
                            (it.country == "IE" && (!locationToggles.isEnabled() || it.country != "IE")) ||
                                    (it.country == "DK" && (!locationToggles.isSuccessful() || it.country != "DK")) ||
                                    (it.country == "SE" && (!locationToggles.isAutomatic() || it.country != "SE"))
                            )
                }
                .toTypedArray()
    }

    fun getCountryCode(): String {
      return (selectedLocale?.country ?: defaultLocale.country).uppercase(Locale.getDefault())
    }

    /**
     * Only CH and BE get the language appended: fr-CH gives "Ch" plus "Fr", so "ChFr"; de-DE gives
     * just "De".
     */
    fun getFullLanguageCode(): String {
        val countryCode = capitalize(toLowerCaseLocale(getCountryCode()))
        return if (countryCode == "Ch" || countryCode == "Be") {
            "$countryCode${capitalize(toLowerCaseLocale(getCapitalizedLanguage()))}"
        } else {
            countryCode
        }
    }

    /**
     * Only CH adds a language segment, e.g. fr-CH gives "ch/fr"; BE and every other country give
     * only the lowercased code, e.g. "be".
     */
    fun getLocalePath(): String {
        return if (capitalize(toLowerCaseLocale(getCountryCode())) == "Ch")
            toLowerCaseLocale(getCountryCode()) + "/" + toLowerCaseLocale(getCapitalizedLanguage())
        else
            toLowerCaseLocale(getCountryCode())
    }

    /**
     * Resolves once and then caches; later calls return the selection without reading settings
     * again.
     */
    fun getOrResolveLocale(): Locale {
        return selectedLocale ?: resolveLocale().also {
            selectedLocale = it
        }
    }

    /**
     * Returns 0 when nothing is selected, or when the selection is filtered out or was never
     * offered.
     */
    fun getSelectedLocaleIndex(): Int {
        return if (selectedLocale != null) {
            val index = getFilteredLocales().indexOf(selectedLocale)
            if (index == -1) 0 else index
        } else {
            0
        }
    }

    /**
     * A null stored value returns early and leaves the selection null.
     */
    fun syncFromSettings() {
        if (selectedLocale == null) {
            selectedLocale = settingsRepository.getLocale() ?: return
        }
    }

    // Falls back from the stored or device locale to one with the same language, then English, then the first available
    fun resolveLocale(): Locale {
        // A stored locale takes precedence over the device default.
        var localLocale = settingsRepository.getLocale() ?: Locale.getDefault()
        logger.logWarning("LanguageManager", "selectedLocale($selectedLocale) localLocale($localLocale)")
        // With several locales the order is exact match, same language, English, then the first
        // entry; e.g. stored de-AT with only de-DE and en-GB offered yields de-DE.
        localLocale = if (availableLocales.size > 1) {
            when {
                availableLocales.contains(localLocale) -> {
                    localLocale
                }
                isSupported(localLocale) -> {
                    findLocaleByLanguage(localLocale)
                }
                isSupported(Locale("en", "")) -> {
                    findLocaleByLanguage(Locale("en", ""))
                }
                else -> {
                    availableLocales[0]
                }
            } ?: availableLocales[0]
        } else {
            // With at most one available locale, the stored and device locales are ignored, and
            // the filtered entry at the selected index is used.
            getFilteredLocales()[getSelectedLocaleIndex()]
        }
        // An existing selection is kept even when a different locale is returned.
        if (selectedLocale == null) {
            selectedLocale = localLocale
        }
        return localLocale
    }

    /**
     * Writes to settings before memory; unlike resolveLocale, it replaces any existing selection
     * without checking that the locale is offered.
     */
    fun saveLocale(locale: Locale) {
      settingsRepository.setLocale(locale)
      selectedLocale = locale
    }
}
