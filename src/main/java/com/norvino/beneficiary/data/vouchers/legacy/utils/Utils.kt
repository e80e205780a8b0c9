/*
 * Holds stateless UI helpers that work only on their arguments. They render a laid-out view to a
 * bitmap, scale dp by the system density, encode a box's voucher as a CODE_128 barcode, swap URL
 * spans for non-underlined ones, zip Singles, and map a numeric source to a label.
 */
package com.norvino.beneficiary.data.vouchers.legacy.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.di2.Dimens
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import display.dimenToPx
import io.reactivex.Single
import java.util.EnumMap

@Suppress("MagicNumber")
object Utils {

    /**
     * Keeps URLSpan's link behaviour but turns underlining off after the default draw state has
     * been applied.
     */
    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Uses the measured size, so the view must have been measured; a zero width or height makes
     * createBitmap throw.
     */
    fun captureView(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        // Without a background, the canvas is filled white so the bitmap is not transparent.
        view.background?.run { draw(canvas) } ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // The result is truncated toward zero: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (dp.toFloat() * displayMetrics.density).toInt()
    }

    fun createBarcodeBitmap(context: Context, box: Box?): Bitmap? {
        try {
            val barcodeEncoder = BarcodeEncoder()
            val hintMap = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hintMap[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A margin of 0 asks the encoder for no quiet zone around the bars.
            hintMap[EncodeHintType.MARGIN] = 0

            // Null is returned when the box or its confirmation code is null; the encoded content
            // is the voucher id followed directly by the code.
            return if (box?.voucherConfirmationCode != null) {
                barcodeEncoder.encodeBitmap(
                    box.voucherId + box.voucherConfirmationCode,
                    BarcodeFormat.CODE_128,
                    context.resources.getDimension(Dimens.box_pass_barcode_width).dimenToPx(),
                    context.resources.getDimension(Dimens.box_pass_barcode_height).dimenToPx(),
                    hintMap
                )
            } else null
        } catch (e: WriterException) {
            throw WriterException(e)
        }
    }

    fun stripUrlUnderline(textView: TextView) {
        val s = SpannableString(textView.text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        spans.forEach {
            // Start and end are read before removeSpan because a removed span no longer has a
            // position.
            val start = s.getSpanStart(it)
            val end = s.getSpanEnd(it)
            s.removeSpan(it)
            s.setSpan(URLSpanNoUnderline(it.url), start, end, 0)
        }
        // The spans were changed on a copy of the text, so the copy must be set back on the view.
        textView.setText(s)
    }

    /**
     * Zips the singles into one Single of their results, in the list's order; an empty list gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> List<Single<T>>.singleZip(): Single<List<T>> =
        if (isEmpty()) Single.just(emptyList())
        else Single.zip(this) { results -> results.map { it as T } }

    /**
     * Only 1 maps to "manual"; every other value, including 0 and negatives, gives "scanned".
     */
    fun sourceLabel(source: Int): String {
        return when (source) {
            1 -> "manual"
            else -> "scanned"
        }
    }
}
