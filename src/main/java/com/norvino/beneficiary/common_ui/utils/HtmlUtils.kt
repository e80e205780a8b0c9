/*
 * Parses HTML into styled text, with legacy mode on API 24 and up and the older call before.
 */
package com.norvino.beneficiary.common_ui.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.fromHtml(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
