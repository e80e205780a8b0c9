/*
 * Shows RestrictionInfo rows in a RecyclerView, either all of them or only the first three.
 * setItems only stores the backing list. setShowAll builds visibleItems from it and redraws.
 * Callers must therefore call setShowAll after each setItems before new data appears.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.info.ListItemInfo
import app.info.RestrictionInfo
import io.reactivex.subjects.PublishSubject
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import app.vouchers.rows.RestrictionViewHolder

class ActivitiesAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val clickActions = PublishSubject.create<ItemType>()


    private var items: List<ListItemInfo> = listOf()
    /**
     * The slice that getItemCount, getItemViewType and onBindViewHolder read; items is only the
     * source it is cut from.
     */
    private var visibleItems: List<ListItemInfo> = listOf()

    companion object {
        sealed class ViewType(val code: Int) {
            object ACTIVITY : ViewType(0)
        }
    }


    override fun getItemCount(): Int = visibleItems.size

    override fun getItemViewType(position: Int): Int {
        return when (visibleItems[position]) {
            is RestrictionInfo -> ViewType.ACTIVITY.code
            else -> super.getItemViewType(position)
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is RestrictionViewHolder -> {
                val item = visibleItems[position]
                // Binding happens only when the row really holds a RestrictionInfo; for any other
                // item the holder is left as it is.
                if (item is RestrictionInfo) holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ViewType.ACTIVITY.code -> RestrictionViewHolder.create(parent, clickActions)
            else -> {
                super.createViewHolder(parent, viewType)
            }
        }
    }

    fun setItems(newItems: List<ListItemInfo>) {
        // Neither visibleItems nor the view is updated here; the list stays hidden until
        // setShowAll runs.
        items = newItems
    }

    fun setShowAll(showAll: Boolean) {
        // Collapsed list shows only the first three items
        val itemsToShow = when (showAll) {
            true -> items.size
            false -> 3
        }
        // take never goes past the list end: with 5 items and showAll false, 3 rows are shown;
        // with 2 items, both are shown.
        visibleItems = items.take(itemsToShow)

        // A full refresh is used because the slice can grow or shrink as a whole, and no per-item
        // diff is computed.
        notifyDataSetChanged()
    }
}
