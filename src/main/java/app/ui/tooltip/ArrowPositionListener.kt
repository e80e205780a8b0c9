/*
 * Slides a tooltip's arrow and its stroke copy sideways after layout, so the arrow points at the
 * centre of the anchor view.
 */
package app.ui.tooltip

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView

class ArrowPositionListener(
    private val view: View,
    private val arrow: ImageView,
    private val anchorX: Int,
    private val tooltip: Tooltip,
    private val arrowWidth: Float,
    private val arrowStroke: ImageView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // The listener removes itself on the first measured pass, so the arrow moves only
            // once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            var location = IntArray(2)
            arrow.getLocationOnScreen(location)

            // Example: anchorX 100, anchor width 40, arrow at screen x 60 and arrow width 20 give
            // 100 + 20 - 60 - 10 = 50.
            val x = anchorX + (tooltip.anchorView.width.toFloat() / 2.0f) - location[0] - (arrowWidth / 2.0f)

            arrow.x = x
            arrowStroke.x = x
        }
    }
}
