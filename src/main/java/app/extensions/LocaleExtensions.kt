/*
 * Compares Locales by country and language, or by country alone, ignoring variant and script.
 */
package app.extensions

import java.util.Locale

fun Locale.isSameLanguageAndCountry(compare: Locale): Boolean {
    return country == compare.country && language == compare.language
}

fun Locale.isSameCountry(compare: Locale): Boolean {
    return country == compare.country
}
