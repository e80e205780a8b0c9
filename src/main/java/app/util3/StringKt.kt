package app.util3

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import androidx.core.text.HtmlCompat

/**
 * Converts a string value into a boolean value indicating if this
 * value is a syntactically correct email address.
 */
val String.isValidEmail: Boolean
    get() = isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

/**
 * Converts line breaks to HTML markup and parses the result such that markup
 * is translated to rich text data.
 */
val String.spannedWithLineBreaks: Spanned
    get() = HtmlCompat.fromHtml(
        replace("\n", "<br />"),
        Html.FROM_HTML_MODE_LEGACY
    )
