package app.format

import android.content.Context
import app.resources3.StringIds
import filter.FilterRange
import java.text.NumberFormat
import java.util.Locale

/**
 * Builds a range label from the optional bounds. When both bounds are null the result is the empty
 * string.
 */
fun FilterRange.formatRange(context: Context, locale : Locale) : String {
    var label = ""
    if (lower != null && upper != null)
        label = "${formatLower(locale)} - ${formatUpper(locale)}"
    else if (lower != null && upper == null)
        label = "${context.getString(StringIds.more_than_label)} ${formatLower(locale)}"
    else if (lower == null && upper != null)
        label = "${context.getString(StringIds.less_than_label)} ${formatUpper(locale)}"
    return label
}

/** The lower bound as an amount in the locale's currency, without decimals for whole amounts. */
fun FilterRange.formatLower(locale: Locale): String = formatBound(lower, locale)

/** The upper bound as an amount in the locale's currency, without decimals for whole amounts. */
fun FilterRange.formatUpper(locale: Locale): String = formatBound(upper, locale)

private fun formatBound(bound: Int?, locale: Locale): String {
    val format = NumberFormat.getCurrencyInstance(locale)
    format.minimumFractionDigits = 0
    return bound?.let { format.format(it) } ?: ""
}
