/*
 * format fills the value placeholder only when a value is given, then parses the result as HTML.
 * toStyledText is the same call written as a String extension.
 */
package textformat

import app.util.replacePlaceholderIgnoreCase
import com.norvino.beneficiary.common_ui.utils.fromHtml

/**
 * Turns a localized string into the text a view shows: the {value} placeholder is filled when a
 * value is given, and the string's HTML markup (<b>, <i>, <br/>) becomes styled spans.
 */
object TextFormatter {
    fun format(text: String, value: String? = null): CharSequence {
        val filled = if (value != null) text.replacePlaceholderIgnoreCase("value", value) else text
        return filled.fromHtml()
    }
}

fun String.toStyledText(value: String? = null): CharSequence = TextFormatter.format(this, value)
