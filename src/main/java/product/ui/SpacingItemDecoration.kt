package product.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The spacing value is applied as given to the Rect offsets, in pixels.
 */
class SpacingItemDecoration(private val spacing: Int = 4) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.apply { // two columns: top spacing on the first row, right spacing on the left column
            bottom = spacing

            // Adapter positions 0 and 1 form the first row, so only they get top spacing.
            if (parent.getChildAdapterPosition(view) < 2) {
                top = spacing
            }
            // Even positions sit in the left column; right spacing on them separates the two
            // columns.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                right = spacing
            }
        }
    }
}
