/*
 * Shows the homepage as a RecyclerView of header, upcoming, box and buy-box rows. setItems swaps
 * the backing list and lets DiffUtil send the insert, remove, move and change notifications.
 * getItemViewType maps each row class to a view type, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it. Every holder gets the same clickActions subject, so one
 * subscription through getClickActions receives clicks from all rows.
 */
package app.homepage

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.info.BoxInfo
import app.info.BuyBoxInfo
import app.info.HeaderInfo
import app.info.ListItemInfo
import app.info.UpcomingInfo
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.BoxViewHolder
import app.vouchers.rows.BuyBoxViewHolder
import app.vouchers.rows.ClickAction
import app.vouchers.rows.HeaderViewHolder
import app.vouchers.rows.UpcomingViewHolder
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

open class HomepageAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Assigned only in setItems; subclasses read it through getItems.
     */
    private var items: List<ListItemInfo> = emptyList()
    /**
     * A PublishSubject passes on only the clicks made after a subscriber attaches; earlier clicks
     * are dropped.
     */
    private val clickActions: Subject<ClickAction> = PublishSubject.create()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when {
        items[position] is HeaderInfo -> HEADER_VIEW_TYPE
        items[position] is UpcomingInfo -> UPCOMING_VIEW_TYPE
        items[position] is BoxInfo -> BOX_VIEW_TYPE
        items[position] is BuyBoxInfo -> BUY_BOX_VIEW_TYPE
        else -> super.getItemViewType(position)
    }

    protected fun getItems(): List<ListItemInfo> = items
    fun getClickActions(): Subject<ClickAction> = clickActions

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // If the holder type and the row at this position disagree, nothing is bound and the
        // holder keeps whatever it showed before.
        when (holder) {
            is HeaderViewHolder -> {
                val item = items[position]
                if (item is HeaderInfo) {
                    holder.bind(item)
                }
            }

            is BoxViewHolder -> {
                val item = items[position]
                if (item is BoxInfo) {
                    holder.bind(item)
                }
            }

            is UpcomingViewHolder -> {
                val item = items[position]
                if (item is UpcomingInfo) {
                    holder.bind(item)
                }
            }

            is BuyBoxViewHolder -> {
                val item = items[position]
                if (item is BuyBoxInfo) {
                    holder.bind(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> HeaderViewHolder.create(parent, clickActions)
            UPCOMING_VIEW_TYPE -> UpcomingViewHolder.create(parent, clickActions)
            BOX_VIEW_TYPE -> BoxViewHolder.create(parent, clickActions)
            BUY_BOX_VIEW_TYPE -> BuyBoxViewHolder.create(parent, clickActions)
            else -> super.createViewHolder(parent, viewType) as BaseViewHolder
        }
    }

    fun setItems(newItems: List<ListItemInfo>) {
        val oldData = items
        // items must hold the new list before dispatchUpdatesTo runs, because its notifications
        // can make RecyclerView call getItemCount and onBindViewHolder, and both read items.
        items = newItems
        // calculateDiff runs on the calling thread, and its cost grows with the size of both
        // lists.
        val diff = DiffUtil.calculateDiff(DiffCallback(oldData, newItems))
        diff.dispatchUpdatesTo(this)
        Logger.logWarning("HomepageAdapter", "Updated from ${oldData.size} items to ${items.size} items")
    }

    companion object {
        /**
         * getItemViewType returns these values and onCreateViewHolder switches on them, so both
         * must change together.
         */
        private const val HEADER_VIEW_TYPE: Int = 0
        private const val UPCOMING_VIEW_TYPE: Int = 1
        private const val BOX_VIEW_TYPE: Int = 2
        private const val BUY_BOX_VIEW_TYPE: Int = 3
    }
}
