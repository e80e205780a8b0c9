/*
 * TextView extensions: Rx streams of editor actions and text changes, compound drawables set by
 * resource or Drawable, and clickable links over substrings. makeClickableLinks wraps the text in
 * a SpannableString, adds one ClickableSpan per link over the first match of its substring, then
 * sets LinkMovementMethod so taps reach the spans.
 */
package ui.binding

import android.graphics.drawable.Drawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.rxtext.mapToString
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

val TextView.editorActions2: Observable<Int>
    get() = RxTextView.editorActions(this)

fun TextView.makeClickableLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The cast holds because setText below stores the text with BufferType.SPANNABLE.
                val widget = textView as TextView
                val selection: Spannable = widget.text as Spannable
                // Moving the selection to 0 drops the highlight left on the tapped link;
                // invalidate redraws before the caller's listener runs.
                Selection.setSelection(selection, 0)
                widget.invalidate()
                link.second.onClick(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
                ds.isFakeBoldText = true
            }
        }
        // Only the first occurrence is linked, and the substring must be present: for the text
        // "Read terms" and the link "terms" the span is 5 to 10, while a missing one gives -1,
        // which setSpan rejects.
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Without LinkMovementMethod the spans would still draw, but taps would not reach onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
    setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.setCompoundDrawablesRes(
    @DrawableRes left: Int = 0, @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0
) {
    // The relative variant treats left and right as start and end, which swap in right-to-left
    // layouts; 0 means no drawable on that side.
    setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom)
}

fun TextView.setCompoundDrawables(
    left: Drawable? = null, top: Drawable? = null,
    right: Drawable? = null, bottom: Drawable? = null
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom)
}

/**
 * Drops the current text emitted on subscribe, unlike textChanges2, which includes it.
 */
val TextView.textChangesSkipInitial: Observable<String>
    get() = RxTextView.textChanges(this).skipInitialValue().mapToString()

val TextView.textChanges2: Observable<String>
    get() = RxTextView.textChanges(this).mapToString()
