/*
 * Matches a number against a pattern picked by the locale's country code as given. Unlisted codes
 * and a null locale fall back to 9 or 10 digits.
 */
package app.validation

import predicates.StringPredicate
import java.util.Locale

open class CountryNumberValidator(
    private val locale: Locale?
) : StringPredicate {
    private val regexByCountry = mapOf(
        "BE" to Regex("^[0-9]{8,12}\$"),
        "LX" to Regex("^[0-9]{8,12}\$"),
        "NL" to Regex("^[0-9]{8,12}\$")
    )
    private val fallbackRegex = Regex("^\\d{9,10}\$")

    override fun test(value: String): Boolean {
        // Example: for BE, "12345678" passes with 8 digits, while the fallback would reject it.
        return regexByCountry[locale?.country]?.matches(value) ?: fallbackRegex.matches(value)
    }
}
