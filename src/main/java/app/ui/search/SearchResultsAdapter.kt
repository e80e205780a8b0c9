/*
 * RecyclerView adapter for search results that maps each row's info type to a view type, creates
 * the matching holder and binds it. updateItems swaps in a new list and lets DiffUtil, through
 * SearchDiffCallback, send the change notifications. Every holder receives the same clickActions
 * subject, so clicks from any row arrive in that one stream for the screen to subscribe to.
 */
package app.ui.search

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.info.FilterInfo
import app.info.ListItemInfo
import app.info.PredictiveSearchInfo
import app.info.PreviousPredictiveSearchInfo
import app.info.SearchInfo

import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType

import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

import search.items.SearchMoreItem
import search.items.SearchSectionItem

import search.results.PredictiveSearchViewHolder
import search.results.SearchFooterViewHolder
import search.results.SearchViewHolder

import io.reactivex.subjects.PublishSubject
import ui.binding.inflate

class SearchResultsAdapter(): RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        const val TAG = "SearchAdapter"

        //ViewType
        const val SEARCH_VIEW_TYPE = 1
        const val PREDICTIVE_SEARCH_VIEW_TYPE = 2
        const val PREVIOUS_SEARCH_VIEW_TYPE = 3
        const val SEARCH_SECTION_VIEW_TYPE = 4
        const val SEARCH_MORE_VIEW_TYPE = 5
    }

    /**
     * Shared by every holder. As a PublishSubject it only delivers clicks emitted after a
     * subscriber has joined.
     */
    val clickActions: PublishSubject<ItemType> = PublishSubject.create()
    /**
     * Replaced as a whole by updateItems and never changed in place.
     */
    private var items = emptyList<ListItemInfo>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        val viewType: Int

        if(item is SearchSectionItem){
            viewType = SEARCH_SECTION_VIEW_TYPE
        } else if(item is SearchMoreItem){
            viewType = SEARCH_MORE_VIEW_TYPE
        } else {
            // This is checked before PredictiveSearchInfo, so an item passing both tests gets the
            // search row type. Any other item falls to PREVIOUS_SEARCH_VIEW_TYPE, which
            // onCreateViewHolder builds the same as a search row.
            if(item is SearchInfo || item is PreviousPredictiveSearchInfo) {
                viewType = SEARCH_VIEW_TYPE
            } else {
                if(item is PredictiveSearchInfo) {
                    viewType = PREDICTIVE_SEARCH_VIEW_TYPE
                } else {
                    viewType = PREVIOUS_SEARCH_VIEW_TYPE
                }
            }
        }

        return viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]

        // Binding depends on both the holder type and the item type. For example, a
        // SearchViewHolder is bound only for a FilterInfo item. A mismatched pair is only logged,
        // and the recycled view keeps what it last showed.
        if(holder is SearchViewHolder && item is FilterInfo){
            holder.bind(item.filter)
        } else if(holder is PredictiveSearchViewHolder && item is PredictiveSearchInfo){
            holder.bind(item)
        } else if (holder is SearchFooterViewHolder && item is SearchMoreItem) {
            holder.bind(item)
        } else if (item is SearchSectionItem) {
            // A section row has a plain BaseViewHolder with no bind method, so its title is
            // written straight into the row's text view.
            holder.itemView.findViewById<TextView>(R.id.rv_search_text_result).setText(item.id)
        } else {
            Logger.logWarning(TAG, "Holder is $holder and item is $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Previous searches are filter rows like SEARCH_VIEW_TYPE; a section is the same row showing
        // only its title, with no click.
        return when(viewType){
            // An unrecognised view type falls through to else and also gets a predictive holder.
            PREDICTIVE_SEARCH_VIEW_TYPE -> PredictiveSearchViewHolder.create(parent, clickActions)
            SEARCH_VIEW_TYPE, PREVIOUS_SEARCH_VIEW_TYPE -> SearchViewHolder.create(parent, clickActions)
            SEARCH_MORE_VIEW_TYPE -> SearchFooterViewHolder.create(parent, clickActions)
            SEARCH_SECTION_VIEW_TYPE -> BaseViewHolder(parent.inflate(R.layout.rv_search_item), clickActions)
            else -> PredictiveSearchViewHolder.create(parent, clickActions)
        }
    }

    fun updateItems(newInfos: List<ListItemInfo>){

        val oldData = items
        // items must hold the new list before dispatch, because the notifications trigger binds
        // that index into items.
        items = newInfos

        // calculateDiff runs on the calling thread, so a long list blocks that thread while it is
        // compared.
        val diffResult = DiffUtil.calculateDiff(SearchDiffCallback(oldData, newInfos))
        diffResult.dispatchUpdatesTo(this)

        Logger.logWarning(TAG, "Update $items")
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
