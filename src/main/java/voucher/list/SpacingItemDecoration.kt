package voucher.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Only one edge is ever set. Other view types get no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        val type = holder?.itemViewType
        // This is NO_POSITION (-1) for a view being removed, and then fails the position > 1
        // check.
        val position = parent.getChildAdapterPosition(view)

        // View type 4 gets top spacing past the first two positions, view type 0 gets bottom spacing.
        when {
            type == 4 && position > 1 -> outRect.top = spacing
            type == 0 -> outRect.bottom = spacing
            else -> outRect.setEmpty()
        }
    }
}
