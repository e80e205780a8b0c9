/*
 * Shows a text tooltip in a separate PopupWindow above an anchor view, with an optional arrow and
 * an optional larger touch area around the anchor. Instances share one tracked window and one
 * Handler through the companion. show builds the layout, creates and records the window, works out
 * its position and displays it. The timeout, a tap on the content and any dismissal all clear the
 * shared window. Calling show while a tooltip is up only closes that tooltip, so show works as a
 * toggle. The setters return the same instance, so settings can be chained before show.
 */
package app.ui.tooltip

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.resources.DimenIds
import app.resources.DrawableIds
import com.norvino.beneficiary.R
import app.resources.ResourceIds
import app.resources.StyleIds

/**
 * touchAreaIncrease, popupWidth and elevation are dimension resource ids, and arrowColor is a
 * color resource id; all are resolved against the anchor's context. verticalOffset,
 * horizontalOffset, edgeMargin and yOffset are pixels, and timeoutMillis is in milliseconds.
 */
class Tooltip(
    internal var anchorView: View,
    private var message: CharSequence,
    private var persistent: Boolean = false,
    private var timeoutMillis: Long = 3500,
    private var showArrow: Boolean = false,
    private var verticalOffset: Int = 0,
    private var horizontalOffset: Int = 0,
    private var edgeMargin: Int = 0,
    private var yOffset: Int = 0,
    private var touchable: Boolean = true,
    private var outsideTouchable: Boolean = true,
    private var focusable: Boolean = true,
    forceAtLocation: Boolean = false,
    private var touchAreaIncrease: Int = DimenIds.tooltip_touch_area_increase_default,
    private var popupWidth: Int = DimenIds.tooltip_popup_width,
    private var elevation: Int = DimenIds.default_elevation,
    private var animationStyle: Int = StyleIds.popup_window_animation,
    private var layoutResId: Int = R.layout.tooltip_layout,
    private var arrowDrawable: Int = DrawableIds.tooltip_arrow_down,
    private var arrowColor: Int = android.R.color.white
) : PopupWindow() {

    companion object {
        /**
         * The Handler is shared by all instances, so any tooltip's show cancels every pending
         * auto-dismiss.
         */
        private val HANDLER = Handler()
        /**
         * Holds the window currently tracked, or null. It is set when a window is created and
         * cleared by dismissCurrent or by the window's dismiss listener.
         */
        private var currentPopup: PopupWindow? = null

        /**
         * Closes whatever tooltip is tracked and does nothing when there is none.
         */
        fun dismissCurrent() {
            currentPopup?.let {
                if (it.isShowing) it.dismiss()
                currentPopup = null
            }
        }

        private fun dismissAuto() {
            dismissCurrent()
        }

        private fun dismissOnClick(popup: PopupWindow, view: View?) {
            // Dismissing fires the window's dismiss listener, which clears currentPopup.
            popup.dismiss()
        }

        private fun clearCurrentPopup() {
            currentPopup = null
        }

        /**
         * Grows the anchor's hit rectangle, in the parent's coordinates, by increase pixels on
         * every side. With increase 10, a 40x40 anchor at (0,0) takes touches from (-10,-10) to
         * (50,50). A parent holds only one delegate, so this replaces any earlier one.
         */
        private fun applyTouchDelegate(anchorView: View, increase: Int, parent: View) {
            val rect = Rect()
            anchorView.getHitRect(rect)
            rect.top -= increase.toInt()
            rect.bottom += increase.toInt()
            rect.left -= increase.toInt()
            rect.right += increase.toInt()
            parent.touchDelegate = TouchDelegate(rect, anchorView)
        }
    }

    fun setShowArrow(showArrow: Boolean): Tooltip {
        this.showArrow = showArrow
        return this
    }

    fun setTooltipElevation(elevation: Int): Tooltip {
        this.elevation = elevation
        return this
    }

    fun setEdgeMargin(edgeMargin: Int): Tooltip {
        this.edgeMargin = edgeMargin
        return this
    }

    fun setPersistent(persistent: Boolean): Tooltip {
        this.persistent = persistent
        return this
    }

    fun show() {
        showPopup(anchorView, message)
    }

    /**
     * Only enlarges the anchor's touch area; it does not show the tooltip.
     */
    fun showWithTouchDelegate(invoking: Boolean): Tooltip {
        val context = anchorView.context
        expandTouchArea(anchorView, context)
        return this
    }

    /**
     * Both images use the same drawable, and only the stroke copy is tinted. The x positions are
     * set later, because the arrow's screen position is known only after layout.
     */
    private fun setupArrow(view: View, context: Context, arrowWidth: Float, anchorX: Int) {
        val arrow = view.findViewById<ImageView>(ResourceIds.tooltip_arrow)
        val arrowStroke = view.findViewById<ImageView>(ResourceIds.tooltip_arrow_stroke)

        arrow.setImageDrawable(context.getDrawable(this.arrowDrawable))
        arrow.visibility = View.VISIBLE
        arrow.elevation = context.resources.getDimension(elevation)
        arrowStroke.setImageDrawable(context.getDrawable(this.arrowDrawable))
        arrowStroke.setColorFilter(context.resources.getColor(arrowColor, null))
        arrowStroke.visibility = View.VISIBLE
        arrowStroke.elevation = context.resources.getDimension(elevation)

        arrow.viewTreeObserver.addOnGlobalLayoutListener(
            ArrowPositionListener(arrow, arrow, anchorX, this, arrowWidth, arrowStroke)
        )
    }

    private fun showPopup(invoking: View, shouldPop: CharSequence) {
        // Pending timeouts are cancelled first, so an older timer cannot close the window opened
        // below.
        Tooltip.HANDLER.removeCallbacksAndMessages(null as Any?)

        // If a tooltip is already tracked, this call only closes it, and a second show is needed
        // to open a new one.
        if (Tooltip.currentPopup != null) {
            dismissCurrent()
        } else if (!TextUtils.isEmpty(shouldPop)) {
            val windowContext = IntArray(2)
            val rect = Rect()
            val context = invoking.getContext()
            val row = context.getSystemService("layout_inflater") as LayoutInflater
            val i = context.getResources().getDimension(popupWidth).toInt()
            val float1 = context.getResources().getDimension(DimenIds.tooltip_popup_arrow_width)
            invoking.getLocationOnScreen(windowContext)
            invoking.getWindowVisibleDisplayFrame(rect)
            // The popup is placed before it is measured, so its height comes from a fixed
            // estimate.
            val estimatedHeight =
                context.getResources().getDimensionPixelSize(DimenIds.tooltip_estimated_height)
            val layout = row.inflate(layoutResId, null)
            val text = layout.findViewById<TextView>(ResourceIds.text)
            text.text = shouldPop
            text.setElevation(context.getResources().getDimension(elevation))
            val tooltipBackground = layout.findViewById<View>(ResourceIds.tooltip_background)
            tooltipBackground.setElevation(context.getResources().getDimension(elevation))
            createPopupWindow(context, layout, i)
            // Example: anchor at x 300, width 40, popup width 200 and no offset give 300 - 100 =
            // 200, then 220 as the left edge, so the popup's centre at 320 sits over the anchor's
            // centre.
            var float2 = windowContext[0].toFloat() - i.toFloat() / 2.0f - horizontalOffset
            val float3 = float2 + (anchorView.width.toFloat() / 2.0f)
            // The top sits above the anchor by the estimated height, the vertical offset and the
            // arrow height when shown. Anchor y 800, estimate 120, arrow 12 and offset 0 give 668.
            val float4 = windowContext[1].toFloat() - estimatedHeight - verticalOffset - (if (showArrow) context.getResources()
                .getDimensionPixelSize(DimenIds.tooltip_popup_arrow_height) else 0)
            if (showArrow) {
                setupArrow(layout, context, float1, windowContext[0])
            }
            // Persistent tooltips have no timer and stay until a dismissal path closes them.
            if (!persistent) {
                Tooltip.HANDLER.postDelayed({ Tooltip.dismissAuto() }, timeoutMillis)
            }
            // rect.top is the top of the visible display frame, which showAt uses as the upper
            // limit.
            showAt(float3, float4, rect.top, windowContext[0], i, context)
        }
    }

    /**
     * Builds a new window each time and records it in currentPopup before it is shown, so
     * dismissCurrent can reach it at once.
     */
    private fun createPopupWindow(context: Context, layout: View, i: Int) {
        val popupWindow = PopupWindow(context)
        Tooltip.currentPopup = popupWindow
        // -2 is WRAP_CONTENT, so the height follows the content while the width is fixed at i
        // pixels.
        popupWindow.height = -2
        popupWindow.width = i
        popupWindow.contentView = layout
        popupWindow.setBackgroundDrawable(ColorDrawable(context.resources.getColor(android.R.color.transparent, null)))
        popupWindow.isOutsideTouchable = outsideTouchable
        popupWindow.isTouchable = touchable
        popupWindow.isFocusable = focusable
        // Without this listener, a non-touchable tooltip closes only by timeout or dismissCurrent.
        if (touchable) {
            popupWindow.contentView?.setOnClickListener { view: View? ->
                Tooltip.dismissOnClick(
                    popupWindow,
                    view
                )
            }
        }
        // Clearing here leaves currentPopup null after any kind of dismissal. The next show relies
        // on that to open a window instead of toggling.
        popupWindow.setOnDismissListener { Tooltip.clearCurrentPopup() }
        popupWindow.setAnimationStyle(animationStyle)
        popupWindow.setClippingEnabled(true)
    }

    private fun expandTouchArea(invoking: View, context: Context) {
        // The anchor's parent must be a View; otherwise the cast throws.
        val parent = invoking.getParent() as View
        val dimension = context.resources.getDimensionPixelSize(touchAreaIncrease)
        // The delegate is applied later through the parent's message queue, not during this call.
        parent.post(Runnable {
            Tooltip.applyTouchDelegate(
                invoking,
                dimension,
                parent
            )
        })
    }

    /**
     * Keeps the popup on screen. x and y are the proposed left and top, vertOffset is the visible
     * frame top, offset is the anchor's screen x, and i is the popup width.
     */
    private fun showAt(x: Float, y: Float, vertOffset: Int, offset: Int, i: Int, context: Context) {
        val displayMetrics = DisplayMetrics()
        var addedLeft = x.toInt()
        var addedTop = y.toInt()
        (context.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(
            displayMetrics
        )
        val startScreenX = displayMetrics.widthPixels
        val startX = offset + (anchorView.width.toFloat() / 2.0f)
        val endX = startX + i.toFloat() / 2.0f

        // Example: screen width 1080, popup width 400, anchor centre 1000 and margins 0 give 1000
        // + 200 >= 1080, so the left edge is pinned at 680.
        if (endX >= startScreenX) {
            addedLeft = startScreenX - i - horizontalOffset - edgeMargin
        }
        // This check runs after the right-edge check, so the left pin wins when the popup
        // overflows both sides.
        if (offset + anchorView.width.toFloat() / 2.0f - (i.toFloat() / 2.0f) <= 0.0f) {
            addedLeft = horizontalOffset + edgeMargin
        }
        // A top at or above the frame top moves the popup down to the frame top plus
        // verticalOffset and yOffset.
        if (y - vertOffset <= 0.0f) {
            addedTop = verticalOffset + vertOffset + yOffset
        }

        // Gravity 0 makes addedLeft and addedTop absolute window coordinates.
        Tooltip.currentPopup?.showAtLocation(anchorView, 0, addedLeft, addedTop)
    }
}
