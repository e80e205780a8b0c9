package app.category.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Add bottom spacing to all items
        outRect.bottom = spacing
        // Add horizontal spacing based on the item's column
        when (parent.getChildAdapterPosition(view) % 2) {
            // The left column.
            0 -> outRect.right = spacing / 2

            // The right column.
            else -> outRect.left = spacing / 2
        }
    }
}
