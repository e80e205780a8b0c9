/*
 * A LinearSnapHelper settles the card nearest the list's centre; attach only forwards to
 * attachToRecyclerView.
 */
package com.norvino.beneficiary.vouchers.legacy.system.recyclerhelpers

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal card list (the box map's activity cards) so that a card settles in place after a drag
 * or a fling.
 */
class DefaultRecyclerHelper : LinearSnapHelper() {

    fun attach(recyclerView: RecyclerView) = attachToRecyclerView(recyclerView)
}
