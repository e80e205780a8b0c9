/*
 * Shows a simpler set of box detail rows in a RecyclerView, mapping each ListItemInfo subtype to
 * one of four view type ints from ListViewType and creating the matching holder with the shared
 * clickSubject. Holders for item rows bind the typed info, while the intro and loading holders
 * bind without any item data. updateItems replaces the whole list and reloads every row, with no
 * diffing.
 */
package app.boxdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.PublishSubject as EventStream
import app.info.IndexedInfo
import app.info.ListItemInfo
import app.info.LoadingInfo
import app.info.PlusActivityInfo
import app.info.SortInfo
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.BoxDetailsPlusIntroViewHolder
import app.vouchers.rows.ClickAction
import app.vouchers.rows.LoadingViewHolder
import app.vouchers.rows.PlaceholderViewHolder
import app.vouchers.rows.PlusActivityViewHolder
import app.vouchers.rows.SortViewHolder

open class BoxDetailsSimpleAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        /**
         * Each object carries a fixed int, so the values do not depend on declaration order;
         * getItemViewType and onCreateViewHolder must agree on them.
         */
        sealed class ListViewType(val value: Int) {
            object PromotionalViewType : ListViewType(0)
            object SortViewType : ListViewType(1)
            object LoadingViewType : ListViewType(2)
            object CovidViewType : ListViewType(3)
        }
    }

    /**
     * One stream shared by every holder this adapter creates.
     */
    val clickSubject: EventStream<ClickAction> = EventStream.create()

    /**
     * Only updateItems assigns it; the binds just read it.
     */
    private var items: MutableList<ListItemInfo> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * Branches are tested top to bottom, so an item matching several types takes the first;
     * anything else gets the default 0, which equals PromotionalViewType's value.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is SortInfo -> ListViewType.SortViewType.value
        is LoadingInfo -> ListViewType.LoadingViewType.value
        is PlusActivityInfo -> ListViewType.PromotionalViewType.value
        is IndexedInfo -> ListViewType.CovidViewType.value
        else -> super.getItemViewType(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        ListViewType.PromotionalViewType.value -> PlusActivityViewHolder.create(parent, clickSubject)
        ListViewType.SortViewType.value -> SortViewHolder.create(parent, clickSubject)
        ListViewType.LoadingViewType.value -> LoadingViewHolder.create(parent, clickSubject)
        ListViewType.CovidViewType.value -> BoxDetailsPlusIntroViewHolder.create(parent, clickSubject)
        else -> super.createViewHolder(parent, viewType) as BaseViewHolder
    }

    /**
     * Each typed bind checks the item first, so a holder whose row holds another type is left as
     * it was.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is PlusActivityViewHolder -> if (items[position] is PlusActivityInfo) {
                with(items[position] as PlusActivityInfo) {
                    holder.bind(this)
                }
            }
            is SortViewHolder -> if (items[position] is SortInfo) {
                with(items[position] as SortInfo) {
                    holder.bind(this)
                }
            }
            is BoxDetailsPlusIntroViewHolder -> holder.bindTitle()
            is PlaceholderViewHolder -> holder.bindEmpty()
            is LoadingViewHolder -> holder.bind()
        }
    }

    fun updateItems(newItems: List<ListItemInfo>) {
        // toMutableList builds a new list, so later changes to the caller's list do not reach the
        // adapter.
        items = newItems.toMutableList()
        // Every update rebinds all rows, with no per-item change animations.
        notifyDataSetChanged()
        // Logs under the same tag as BoxDetailsAdapter.
        Logger.logWarning("BoxDetailsAdapter", "Update $items")
    }
}
