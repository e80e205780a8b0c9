package app.format

import android.content.Context
import app.resources3.StringIds
import filter.FilterRange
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
