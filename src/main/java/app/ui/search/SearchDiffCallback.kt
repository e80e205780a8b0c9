/*
 * Tells DiffUtil which search rows match between two lists and whether their contents changed.
 * Each check first computes a "differs" flag for the known pairs of row types, then logs and
 * returns its negation under the adapter's tag. Rows of different types, or of a type pair not
 * listed, count as differing, so DiffUtil treats them as a removal plus an insertion.
 */
package app.ui.search

import androidx.recyclerview.widget.DiffUtil

import app.info.FilterInfo
import app.info.ListItemInfo
import app.info.PredictiveSearchInfo

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

import search.items.SearchMoreItem
import search.items.SearchSectionItem

class SearchDiffCallback(private val oldList: List<ListItemInfo>,
                         private val newList: List<ListItemInfo>) :
        DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // result is true when the pair differs. For example, two FilterInfo rows with equal filter
        // give false, so the method returns true.
        val result = when {
            oldItem is FilterInfo && newItem is FilterInfo -> {
                oldItem.filter != newItem.filter
            }
            oldItem is PredictiveSearchInfo && newItem is PredictiveSearchInfo -> {
                oldItem.item.placeId != newItem.item.placeId
            }
            oldItem is SearchSectionItem && newItem is SearchSectionItem -> {
                oldItem.id != newItem.id
            }
            oldItem is SearchMoreItem && newItem is SearchMoreItem -> {
                oldItem.id != newItem.id
            }
            else -> true
        }

        // This logs on every comparison, and DiffUtil calls it many times for each update.
        Logger.logWarning(SearchResultsAdapter.TAG, "areItemsTheSame: $oldItemPosition -> $newItemPosition = ${!result} || $oldItem -> $newItem")
        return !result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // There is no PredictiveSearchInfo branch here. Two predictive rows that areItemsTheSame
        // matched by placeId fall to else, are reported as changed and get rebound.
        val result = when {
            oldItem is FilterInfo && newItem is FilterInfo -> {
                oldItem.filter != newItem.filter
            }
            oldItem is SearchSectionItem && newItem is SearchSectionItem -> {
                oldItem.id != newItem.id
            }
            oldItem is SearchMoreItem && newItem is SearchMoreItem -> {
                oldItem.id != newItem.id
            }
            else -> true
        }

        Logger.logWarning(SearchResultsAdapter.TAG, "areContentsTheSame: $oldItemPosition -> $newItemPosition = ${!result} || $oldItem -> $newItem")
        return !result
    }

}
