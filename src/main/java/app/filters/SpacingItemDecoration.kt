/*
 * Adds the spacing below every item and above the first only, so rows are separated by one spacing
 * value and the list is padded at both ends.
 */
package app.filters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int = 40,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = spacing
        // getChildAdapterPosition returns NO_POSITION, which is -1, for a view no longer in the
        // adapter, so such a view also gets top spacing.
        if (parent.getChildAdapterPosition(view) < 1)
            outRect.top = spacing
    }

}
