/*
 * Tells DiffUtil how two ListItemInfo snapshots relate when MapAdapter.updateItems compares them.
 * Identity depends on activityIndex when both items are BaseActivityInfo. Content equality
 * compares selected fields for ActivityInfo pairs and uses equals for ActivitySkeletonInfo pairs.
 * Any other pairing counts as different, and every comparison is logged at warning level with both
 * positions and items.
 */
package app.map

import androidx.recyclerview.widget.DiffUtil

import app.info.ActivityInfo
import app.info.ActivitySkeletonInfo
import app.info.BaseActivityInfo
import app.info.ListItemInfo

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

class MapDiffCallback(oldList: List<ListItemInfo>, newList: List<ListItemInfo>) : DiffUtil.Callback() {
    /**
     * Both lists are held by reference, so neither may change while the diff runs.
     */
    private val oldItems = oldList
    private val newItems = newList


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Two BaseActivityInfo items with activityIndex 5 count as the same item even when their
        // other fields differ. A pair of any other kind never matches, so DiffUtil reports a
        // remove plus an insert.
        val result = if (oldItem is BaseActivityInfo && newItem is BaseActivityInfo) {
            oldItem.activityIndex == newItem.activityIndex
        } else {
            false
        }
        Logger.logWarning("MapAdapter", "result($result) areItemsTheSame: $oldItemPosition -> $newItemPosition = $result || $oldItem -> $newItem")
        return result
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Only these fields decide whether a row is rebound, so a change to any other ActivityInfo
        // property leaves the old row content on screen. For example, isFavourite changing from
        // false to true at index 5 returns false, and the row is redrawn.
        val result = if (oldItem is ActivityInfo && newItem is ActivityInfo) {
            oldItem.activityIndex == newItem.activityIndex
                    && oldItem.activityData == newItem.activityData
                    && oldItem.isCovidPartner == newItem.isCovidPartner
                    && oldItem.isFavourite == newItem.isFavourite
                    && oldItem.enableFavourites == newItem.enableFavourites
        } else if (oldItem is ActivitySkeletonInfo && newItem is ActivitySkeletonInfo) {
            // Depends on ActivitySkeletonInfo's own equals.
            oldItem == newItem
        } else {
            false
        }

        Logger.logWarning("MapAdapter", "result($result) areContentsTheSame: $oldItemPosition -> $newItemPosition = $result || $oldItem -> $newItem")
        return result
    }
}
