/*
 * Shows a list of ListItemInfo in a RecyclerView: ActivityInfo items become ActivityMapViewHolder
 * rows and ActivitySkeletonInfo items become ActivityMapStubViewHolder rows. updateItems swaps in
 * a copy of the new list, then either sends DiffUtil updates computed by MapDiffCallback or, for
 * large lists, refreshes every row. Each holder is created with the shared clickActions subject,
 * so row clicks from all holders arrive on one stream. The items field must point at the new list
 * before any notification goes out, because RecyclerView reads counts and binds rows from it in
 * response.
 */
package app.map

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.info.ActivityInfo
import app.info.ActivitySkeletonInfo
import app.info.ListItemInfo

import app.vouchers.rows.ActivityMapStubViewHolder
import app.vouchers.rows.ActivityMapViewHolder
import app.vouchers.rows.ActivityStartViewHolder
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ClickAction
import app.vouchers.rows.HiddenActivityViewHolder
import app.vouchers.rows.NoResultsViewHolder

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

class MapAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * One subject instance is handed to every holder factory in onCreateViewHolder, so subscribers
     * receive ClickAction events from all rows.
     */
    val clickActions: io.reactivex.subjects.PublishSubject<ClickAction> = io.reactivex.subjects.PublishSubject.create()
    /**
     * Replaced as a whole by updateItems and never changed in place, so positions always refer to
     * the latest snapshot.
     */
    private var items: List<ListItemInfo> = mutableListOf()

    companion object {
        private const val VIEW_TYPE_ACTIVITY = 0
        private const val VIEW_TYPE_ACTIVITY_START = 1
        private const val VIEW_TYPE_NO_RESULTS = 2
        private const val VIEW_TYPE_HIDDEN_ACTIVITY = 3
        private const val VIEW_TYPE_MAP_STUB_ACTIVITY = 4
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An item of any other class falls through to the base adapter's default, which is 0, the same
     * code as VIEW_TYPE_ACTIVITY; such a row gets an ActivityMapViewHolder and the type check in
     * onBindViewHolder then skips binding it.
     */
    override fun getItemViewType(position: Int): Int {

        val item = items[position]
        return when (item) {
            is ActivityInfo -> VIEW_TYPE_ACTIVITY
            is ActivitySkeletonInfo -> VIEW_TYPE_MAP_STUB_ACTIVITY
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Dispatches on the holder's class and checks the item's class again, so a holder only binds
     * data of its own kind. For example, an ActivitySkeletonInfo at position 3 gets view type 4,
     * an ActivityMapStubViewHolder, and a bind() call with no arguments.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ActivityMapViewHolder -> {
                val item = items[position]
                if (item is ActivityInfo){
                    holder.bind(item)
                }
            }
            is ActivityStartViewHolder -> {
                val item = items[position]
            }

            is NoResultsViewHolder -> {
                val item = items[position]

            }
            is HiddenActivityViewHolder -> {
                val item = items[position]
            }

            is ActivityMapStubViewHolder -> {
                val item = items[position]
                if (item is ActivitySkeletonInfo){
                    holder.bind()
                }
            }
        }
    }

    /**
     * Each view type code maps to one holder class's create factory, and every factory receives
     * the same clickActions subject.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when(viewType) {
        VIEW_TYPE_ACTIVITY -> ActivityMapViewHolder.create(parent, clickActions)
        VIEW_TYPE_ACTIVITY_START -> ActivityStartViewHolder.create(parent, clickActions)
        VIEW_TYPE_NO_RESULTS -> NoResultsViewHolder.create(parent, clickActions)
        VIEW_TYPE_HIDDEN_ACTIVITY -> HiddenActivityViewHolder.create(parent, clickActions)
        VIEW_TYPE_MAP_STUB_ACTIVITY -> ActivityMapStubViewHolder.create(parent, clickActions)
        else -> super.createViewHolder(parent, viewType) as BaseViewHolder
    }

    fun updateItems(newItems: List<ListItemInfo>) {
        // The old reference is kept so the diff can compare the previous snapshot with the new
        // one; toList copies the incoming list so later changes by the caller do not alter the
        // adapter's data.
        val oldData = items
        val oldSize = oldData.size

        items = newItems.toList()
        val newSize = newItems.size
        Logger.logVerbose("MapAdapter", "if before -> oldData: ${oldData.size} newData: ${items.size}")
        // Large lists skip the diff and refresh everything at once
        if (oldSize < 1000 && newSize < 1000) {
            // Example: 999 old and 999 new items take this path, while 1000 items on either side
            // go to notifyDataSetChanged.
            val diffCallback = MapDiffCallback(oldData, items)
            // Passing true asks DiffUtil to detect moved items as well, which costs more on long
            // lists.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback, true)
            // Sends the individual insert, remove, move and change notifications to this adapter
            // after items already holds the new list.
            diffResult.dispatchUpdatesTo(this)
        } else {
            Logger.logVerbose("MapAdapter", "notifyDataSetChanged before")
            notifyDataSetChanged()
        }
        Logger.logVerbose("MapAdapter", "notifyDataSetChanged after")
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {

        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {

        super.onDetachedFromRecyclerView(recyclerView)

    }
}
