/*
 * A pattern applies only for BE, where the value must begin with a word character, so an empty
 * string fails. Other or null locales always pass.
 */
package app.validation

import predicates.StringPredicate
import java.util.Locale

class RegexByCountryValidator(private val locale: Locale?) : StringPredicate {
    private val regexByCountry = mapOf(
        "BE" to Regex("^(\\w|\\d).*\$")
    )

    override fun test(value: String): Boolean {
        val country = locale?.country
        val regex = regexByCountry[country]

        return regex?.matches(value) ?: true
    }
}
