/*
 * Shows box option entries in a RecyclerView, one row per entry. Each entry's action item picks a
 * numeric view type. That number picks which action item an UpsellItemViewHolder is created for,
 * and binding then hands the whole entry to that holder. Every holder gets the adapter's
 * clickActions subject, so one subscriber sees clicks from all rows. Callers replace the whole
 * list at once through updateItems.
 */
package app.upsell.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.upsell.viewholder.UpsellItemViewHolder
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ClickAction
import box.options.BoxOptionsInfo
import box.options.BoxOptionsItem.ExchangeItem
import box.options.BoxOptionsItem.FavouritesItem
import box.options.BoxOptionsItem.FindExperienceItem
import box.options.BoxOptionsItem.ViewPassItem
import io.reactivex.subjects.PublishSubject

open class UpsellAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: MutableList<BoxOptionsInfo> = arrayListOf()

    companion object {
        // The ids only need to be distinct, because getItemViewType produces them and
        // onCreateViewHolder matches them back. For example, an ExchangeItem entry gets id 3,
        // which creates a holder for ExchangeItem.
        private sealed class ViewType(val viewType: Int) {
            object HeaderViewType : ViewType(0)
            object ContentViewType : ViewType(1)
            object FooterViewType : ViewType(2)
            object LoadingViewType : ViewType(3)
        }
    }

    /**
     * A PublishSubject does not replay, so clicks emitted before someone subscribes are lost.
     */
    val clickActions = PublishSubject.create<ClickAction>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        when (items[position].actionItem) {
            is ViewPassItem -> ViewType.HeaderViewType.viewType
            is FindExperienceItem -> ViewType.ContentViewType.viewType
            is ExchangeItem -> ViewType.LoadingViewType.viewType
            is FavouritesItem -> ViewType.FooterViewType.viewType
        }

    /**
     * The cast holds for the four ids above, because each of them creates an UpsellItemViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as UpsellItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            ViewType.HeaderViewType.viewType -> UpsellItemViewHolder.create(parent, ViewPassItem, clickActions)
            ViewType.ContentViewType.viewType -> UpsellItemViewHolder.create(parent, FindExperienceItem, clickActions)
            ViewType.LoadingViewType.viewType -> UpsellItemViewHolder.create(parent, ExchangeItem, clickActions)
            ViewType.FooterViewType.viewType -> UpsellItemViewHolder.create(parent, FavouritesItem, clickActions)

            else -> super.createViewHolder(parent, viewType) as BaseViewHolder
        }

    fun updateItems(newItems: List<BoxOptionsInfo>) {
        // The incoming list is copied, so later changes to the caller's list don't reach the
        // adapter until updateItems is called again. notifyDataSetChanged then rebinds every
        // visible row.
        this.items = newItems.toMutableList()
        notifyDataSetChanged()
    }
}
