/*
 * Gives every item view a bottom gap of the full spacing and splits the horizontal gap by adapter
 * position parity, so two side-by-side columns share one full gap between them.
 */
package app.category.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AlternatingSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = spacing

        val position = parent.getChildAdapterPosition(view)
        // Even positions get half the spacing on the right and odd positions get it on the left;
        // with spacing 16, each side gets 8.
        if (position % 2 == 0) {
            outRect.right = spacing / 2
        } else {
            outRect.left = spacing / 2
        }
    }
}
