package com.norvino.beneficiary.vouchers.legacy.views.dorletec.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 *    This is a class for decorating a view pager so it is possible to disable or enable the swipe
 *    gesture for its page change.
 */
class CustomViewPager : ViewPager {
    var swipeEnabled: Boolean = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Returning false while swipes are off stops the pager from stealing touches from its
        // pages, and the short-circuit skips the parent's drag tracking.
        return this.swipeEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return this.swipeEnabled && super.onTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }
}
