/*
 * Declares lookups of all available locales, or of those matching given strings, as Results.
 */
package app.checkout.shipping

import app.util.Result
import java.util.Locale

interface LocaleRepository {
    fun getAvailableLocales() : Result<List<Locale>>
    fun findLocales(locales: List<String>) : Result<List<Locale>>
}
