/*
 * Formats a Price's amount in its own currency for the given or default locale, or returns null if
 * that throws.
 */
package app.util

import com.norvino.beneficiary.domain.model.Price
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Price.formatPrice(locale: Locale?): String? {
    val languageLocale = locale ?: Locale.getDefault()
    return try {
        val currency = Currency.getInstance(currencyCode)
        val formatter = NumberFormat.getCurrencyInstance(languageLocale)
        // Only the maximum is capped, so the locale's usual minimum decimals still apply.
        formatter.maximumFractionDigits = 2
        formatter.currency = currency
        formatter.format(amount)
    } catch (e: Throwable) {
        null
    }
}
