/*
 * Makes parts of a TextView's text clickable or removes link underlines by copying the text into a
 * SpannableString, changing its spans and setting it back on the view.
 */
package com.norvino.beneficiary.common_ui.utils

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

fun TextView.setClickableLinks(
    vararg links: Pair<String, View.OnClickListener>
) {
    val spannableString = SpannableString(text)

    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Collapsing the selection after a tap keeps LinkMovementMethod from leaving the
                // link highlighted.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
                textPaint.isFakeBoldText = true
            }
        }

        // The link text must occur in the text, since indexOf returns -1 otherwise; only its first
        // occurrence is linked.
        val startIndexOfLink = text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // LinkMovementMethod is required for taps on a ClickableSpan to be delivered.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.stripUnderlines() {
    val s = SpannableString(text)
    val spans = s.getSpans(0, s.length, URLSpan::class.java)
    for (span in spans) {
        val start = s.getSpanStart(span)
        val end = s.getSpanEnd(span)
        s.removeSpan(span)
        // The replacement covers the same range and URL and draws without an underline.
        s.setSpan(URLSpanNoUnderline(span.url), start, end, 0)
    }
    text = s
}
