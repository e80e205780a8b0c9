package app.ui

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** BaselineShiftSpan applies the baseline shift to [shiftFactor] times the ascent.
 *@param [shiftFactor] Positive to shift the text baseline above the default, negative to shift
 * below.
 */

class BaselineShiftSpan(private val shiftFactor: Float) : MetricAffectingSpan() {

    /**
     * Ascent is negative, so a positive factor raises the text; the same shift is applied in both
     * methods so measuring and drawing agree.
     */
    override fun updateDrawState(paint: TextPaint) {
        paint.baselineShift += (paint.ascent() * shiftFactor).toInt()
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.baselineShift += (paint.ascent() * shiftFactor).toInt()
    }

}
