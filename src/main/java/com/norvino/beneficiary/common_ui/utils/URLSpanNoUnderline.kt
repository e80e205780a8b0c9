/*
 * A URL span that keeps the default link styling except the underline.
 */
package com.norvino.beneficiary.common_ui.utils

import android.text.TextPaint
import android.text.style.URLSpan

internal class URLSpanNoUnderline(url: String) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
