/*
 * Adds a fixed top gap above every row except the first, so the gaps fall only between rows.
 */
package app.productinfo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Position 0 gets no offset. NO_POSITION (-1), which a child being removed can report,
        // gets none either.
        if (itemPosition > 0) {
            outRect.top = spacing
        }
    }
}
