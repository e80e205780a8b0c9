/*
 * Draws a copy of the current section's header over the top of a RecyclerView, and pushes it up
 * when the next section's header scrolls into it. On each onDrawOver it inflates and binds a
 * header for the top child through the StickyHeaderProvider, measures and lays it out off-screen,
 * then draws it at the top or shifted upward. The measured height is stored in headerHeight, which
 * the touch listener added in init reads to swallow touches over the drawn header.
 */
package app.homepage

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SectionHeaderDecoration(
    recyclerView: RecyclerView,
    private val mListener: StickyHeaderProvider
) : RecyclerView.ItemDecoration() {
    /**
     * Zero until the first onDrawOver measures a header; after that it holds the latest measured
     * height.
     */
    private var headerHeight: Int = 0

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // Returning true routes the rest of the gesture to onTouchEvent, which ignores it,
                // so list rows under the drawn header never receive the touch.
                return e.y <= headerHeight
            }
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // A child that is being removed can have no adapter position; in that case nothing is
        // drawn for this frame.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return
        }

        val currentHeader = createHeaderView(topChildPosition, parent)
        measureAndLayoutHeader(parent, currentHeader)
        val contactPoint = currentHeader.bottom

        val childInContact = findChildAtY(parent, contactPoint)
        if (childInContact != null) {
            val childAdapterPosition = parent.getChildAdapterPosition(childInContact)
            if (mListener.isHeaderPosition(childAdapterPosition)) {
                drawStickyHeader(c, currentHeader, childInContact)
                return
            }
        } else {
            // When no child spans the header's bottom edge, the header is drawn only if some child
            // spans the point 30 pixels lower; otherwise nothing is drawn.
            val childInContact2 = findChildAtY(parent, contactPoint + 30)
            if (childInContact2 == null) {
                return
            }
        }

        drawHeader(c, currentHeader)
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun measureAndLayoutHeader(parent: RecyclerView, header: View) {
        // Width is exactly the RecyclerView's width minus its horizontal padding. Height is
        // unspecified, so a wrap_content header takes its natural height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        header.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                header.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                header.layoutParams.height
            )
        )
        headerHeight = header.measuredHeight
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    private fun findChildAtY(parent: RecyclerView, y: Int): View? {
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                if (child.bottom > y && child.top <= y) {
                    return child
                }
            }
        }
        return null
    }

    private fun createHeaderView(position: Int, parent: RecyclerView): View {
        val headerType = mListener.getHeaderType(position)
        val layoutResId = mListener.getHeaderLayoutRes(position)
        // Inflating against parent without attaching gives the header the layout params that
        // measureAndLayoutHeader reads. A new view is inflated on every draw.
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        mListener.bindHeader(header, headerType)
        return header
    }

    private fun drawStickyHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Example: with a header height of 120 and the next header's top at 80, the shift is -40.
        // The drawn header then spans -40 to 80, so its bottom meets the next header's top.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }
}
