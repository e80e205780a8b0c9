/*
 * Adds sticky headers to the homepage adapter. Each row's headerIndex is the position of its
 * section header, and a row counts as a header when that index equals its own position. The
 * decoration passes headerIndex to bindHeader, which binds the HeaderInfo at that position into
 * the inflated view.
 */
package app.homepage

import android.view.View
import app.info.HeaderInfo
import app.resources.LayoutResources
import app.vouchers.rows.ClickAction
import app.vouchers.rows.HeaderViewHolder
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class StickyHomepageAdapter : HomepageAdapter(), StickyHeaderProvider {
    private val stickyClickActions: Subject<ClickAction> = PublishSubject.create()

    override fun isHeaderPosition(index: Int): Boolean {
        return index >= 0 && index < getItems().size &&
                getItems()[index].headerIndex == index
    }

    override fun getHeaderLayoutRes(index: Int): Int = LayoutResources.rv_header_row
    override fun bindHeader(
        header: View,
        position: Int
    ) {
        val listItem = if (getItems().isNotEmpty()) getItems()[position] else null
        if (listItem is HeaderInfo) {
            // This holder uses its own subject, so its clicks do not reach subscribers of
            // getClickActions.
            val holder = HeaderViewHolder(header, stickyClickActions)
            holder.bind(listItem)
        }
    }

    override fun getHeaderType(position: Int) =
        if (getItems().isNotEmpty() && position < getItems().size) {
            getItems()[position].headerIndex
        } else 0
}
