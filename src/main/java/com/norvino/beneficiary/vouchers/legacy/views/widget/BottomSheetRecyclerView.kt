/*
 * A RecyclerView meant to sit inside a draggable parent. On every intercepted or handled touch, it
 * checks whether the list rests at its top. If it does not, the list tells the parent to stop
 * intercepting, so the scroll stays with the list. At the top, the parent keeps its usual right to
 * take the gesture.
 */
package com.norvino.beneficiary.vouchers.legacy.views.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BottomSheetRecyclerView : RecyclerView {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    // True when the list is not resting at its top, so the parent must not steal the touch
    private fun isNotAtEdge(recyclerView: RecyclerView?): Boolean {
        val atFirst: Boolean
        val atLast: Boolean
        // With no layout manager or no children, both flags stay false, so the parent may
        // intercept.
        if (layoutManager == null || recyclerView == null || recyclerView.childCount <= 0) {
            atFirst = false
            atLast = false
        } else {
            // This assumes a LinearLayoutManager, and other managers make the cast throw. With
            // first visible item 0 and its top at 0, the result is false. With first visible item
            // 3, it is true.
            atFirst = !((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 && recyclerView.getChildAt(0).top == 0)
            atLast = if (atFirst) {
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == recyclerView.childCount
            } else {
                false
            }
        }
        return atFirst || atLast
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (isNotAtEdge(this)) {
            // The request covers only the current gesture, so it is repeated on each event.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isNotAtEdge(this)) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
