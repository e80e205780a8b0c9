package voucher.list

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class VoucherDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    /**
     * Reserves space below view type 5 rows for the divider, except directly above a view type 4
     * row; every other row gets no offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Rows of view type 5 get a divider below them, unless the next row is of view type 4
        when (parent.getChildViewHolder(view)?.itemViewType) {
            5 -> {
                // The next row's view type is read from the adapter by adapter position, so it is
                // found whether or not that row is laid out; when there is no next row, t is null
                // and a divider is added.
                val position = parent.getChildAdapterPosition(view)
                val t = parent.adapter
                    ?.takeIf { position != RecyclerView.NO_POSITION && position + 1 < it.itemCount }
                    ?.getItemViewType(position + 1)

                when (t) {
                    4 -> outRect.setEmpty()
                    else -> outRect.bottom = divider.intrinsicHeight
                }
            }
            else -> {
                outRect.setEmpty()
            }
        }
    }

    /**
     * Draws a divider at the bottom of every view type 5 row, without checking the following row
     * as getItemOffsets does, so a divider can be drawn over the row's own content where no space
     * was reserved.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return

        // The save here is balanced by the restore at the end, so the padding clip does not leak
        // into later drawing on the same canvas.
        c.save()

        // With clipToPadding, dividers span only the padded width and are clipped to the padded
        // area; otherwise they span the full width.
        val (left, right) = if (parent.clipToPadding) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )

            Pair(left, right)
        } else {
            Pair(0, parent.width)
        }

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childType = parent.getChildViewHolder(child)?.itemViewType

            if (childType == 5) {
                parent.getDecoratedBoundsWithMargins(child, bounds)

                // translationY is added so the divider follows rows while they are animating; for
                // example, a bottom of 200 with a translation of 12.4 gives 212, and a 2px divider
                // covers 210 to 212.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - divider.intrinsicHeight

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }

        c.restore()
    }
}
