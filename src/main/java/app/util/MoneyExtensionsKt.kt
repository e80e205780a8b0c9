/*
 * Formats a discount's value as a currency string in the given or default locale, returning null
 * when the discount is null or formatting throws.
 */
package app.util

import com.norvino.beneficiary.domain.model.ProductDiscount2
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun formatMoney(
    discount: ProductDiscount2?,
    locale: Locale?,
    currencyCode: String,
): String? {
    return discount?.let {
        val languageLocale = locale ?: Locale.getDefault()
        try {
            // An unknown currency code throws here, and the catch below turns that into null.
            val currency = Currency.getInstance(currencyCode)
            val formatter = NumberFormat.getCurrencyInstance(languageLocale)
            // With these limits, 5 prints without decimals, 5.5 keeps one digit and 5.567 rounds
            // to two.
            formatter.minimumFractionDigits = 0
            formatter.maximumFractionDigits = 2
            formatter.currency = currency
            formatter.format(it.value)
        } catch (e: Throwable) {
            null
        }
    }
}
