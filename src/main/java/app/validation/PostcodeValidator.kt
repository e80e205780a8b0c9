/*
 * Checks a postcode by the locale's upper-cased country. Listed countries need a full match on the
 * trimmed value, while other countries and a null locale need one non-blank character.
 */
package app.validation

import predicates.StringPredicate
import java.util.Locale

class PostcodeValidator(
    private val locale: Locale?
) : StringPredicate {

    private val regexByCountry = mapOf(
        "BE" to Regex("^\\d{4}(?:\\s[a-zA-Z]{2})?\$"),
        "NL" to Regex("^\\d{4}(?:\\s[a-zA-Z]{2})?\$"),
        "DK" to Regex("^[0-9]{4}\$"),
        "SE" to Regex("^[0-9]{5}\$"),
        "LX" to Regex("^[0-9]{4}\$"),
        "FI" to Regex("^[0-9]{5}\$"),
        "LU" to Regex("^\\d{4}\$")
    )

    private val fallbackValidator by lazy { LengthValidator(1) }

    override fun test(value: String): Boolean {
        // Example: NL accepts "1234 AB" and "1234" but rejects "1234AB", since the letters need
        // whitespace before them.
        return regexByCountry[locale?.country?.uppercase()]?.matches(value.trim())
            ?: fallbackValidator.test(value)
    }
}
