package html

import android.text.Spanned
import com.norvino.beneficiary.common_ui.utils.fromHtml

/**
 * Renders the string as HTML, keeping its line breaks (plain newlines are dropped by the HTML parser).
 */
fun String.toHtmlWithLineBreaks(): Spanned = replace("\n", "<br>").fromHtml()
