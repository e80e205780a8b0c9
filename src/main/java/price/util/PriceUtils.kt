/*
 * Combines and formats LocalPrice values; sums ignore a second price in another currency, and
 * formatting returns null instead of throwing.
 */
package price.util

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A null first price returns the second; otherwise the first price's currency is kept, and a null
 * or mismatched second price adds nothing.
 */
fun sumPrices(price: LocalPrice?, price1: LocalPrice?): LocalPrice? {
    if (price == null) return price1
    var resultValue: Float = price.value
    if (price1 != null && price.currencyCode == price1.currencyCode) {
        resultValue += price1.value
    }
    return LocalPrice(resultValue, price.currencyCode)
}

/**
 * Formats the price in its currency for the given locale, or null if it can't be formatted.
 */
fun formatPrice(price: LocalPrice?, locale: Locale?): String? {
    if (price == null) return null
    val validLocale = locale ?: Locale.getDefault()
    return try {
        val currency = Currency.getInstance(price.currencyCode)
        val format: NumberFormat = NumberFormat.getCurrencyInstance(validLocale)
        format.maximumFractionDigits = 2
        format.currency = currency
        format.format(price.value)
    } catch (ex: Throwable) {
        null
    }
}

/**
 * Unlike formatPrice, whole amounts drop the decimals: 5.0 in EUR prints as €5 rather than €5.00
 * in an English locale.
 */
fun formatPriceCompact(price: LocalPrice?, locale: Locale?): String? {
    if (price == null) return null
    val validLocale = locale ?: Locale.getDefault()
    return try {
        val currency = Currency.getInstance(price.currencyCode)
        val format: NumberFormat = NumberFormat.getCurrencyInstance(validLocale)
        format.minimumFractionDigits = 0
        format.maximumFractionDigits = 2
        format.currency = currency
        format.format(price.value)
    } catch (ex: Throwable) {
        null
    }
}

operator fun LocalPrice?.plus(anotherPrice: LocalPrice): LocalPrice? {
    return if (this == null) {
        anotherPrice
    } else if (currencyCode.equals(anotherPrice.currencyCode, true)) {
        LocalPrice(value + anotherPrice.value, currencyCode)
    } else {
        this
    }
}
