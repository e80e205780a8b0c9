/*
 * Turns an AppBarLayout's raw vertical offset into one of three states and reports only changes.
 * Each callback compares the absolute offset against 2% and 98% of the total scroll range and
 * stores the result in state. It calls onStateChanged only when that result differs from the last
 * stored one, so a first offset that stays IDLE reports nothing.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils

import com.google.android.material.appbar.AppBarLayout

abstract class AppBarStateListener : AppBarLayout.OnOffsetChangedListener {

    enum class AppBarState { EXPANDED, COLLAPSED, IDLE }

    private var state: AppBarState = AppBarState.IDLE

    override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
        // Within 2% of either end of the scroll range counts as fully expanded or collapsed
        val offsetExpanded = (layout?.totalScrollRange!! * 0.02).toInt()
        val offsetCollapsed = (layout.totalScrollRange * 0.98).toInt()

        // With a 500 px range, offsets 0..10 read as expanded and 490..500 as collapsed. With a
        // zero range both limits are 0, so an offset of 0 reads as expanded. A null layout throws
        // at the !! above.
        if (Math.abs(verticalOffset) <= offsetExpanded) {
            if (state != AppBarState.EXPANDED) {
                onStateChanged(layout, AppBarState.EXPANDED)
            }
            state = AppBarState.EXPANDED
        } else if (Math.abs(verticalOffset) >= offsetCollapsed) {
            if (state != AppBarState.COLLAPSED) {
                onStateChanged(layout, AppBarState.COLLAPSED)
            }
            state = AppBarState.COLLAPSED
        } else {
            if (state != AppBarState.IDLE) {
                onStateChanged(layout, AppBarState.IDLE)
            }
            state = AppBarState.IDLE
        }
    }

    abstract fun onStateChanged(layout: AppBarLayout, appBarState: AppBarState)
}
