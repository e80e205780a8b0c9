/*
 * Compares an old and a new snapshot of list rows for DiffUtil, so a RecyclerView can tell which
 * rows moved, changed, appeared or went away. Activity rows match by activity id, sort rows by
 * result count and connected flag, and spacer and show-more rows by plain equality. Any other pair
 * of classes, including two rows of different classes, never counts as the same item. Contents use
 * full equality for the same four classes, and every check is logged at warning level.
 */
package app.boxdetails

import androidx.recyclerview.widget.DiffUtil
import app.info.ActivityInfo
import app.info.ListItemInfo
import app.info.ShowMoreActivitiesInfo
import app.info.SortInfo
import app.info.SpacerInfo
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

class BoxDetailsDiffCallback(
    private val oldList: List<ListItemInfo>,
    private val newList: List<ListItemInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val result = when {
            // Identity ignores every field but the id, so an activity whose favourite flag flips
            // still matches here, then fails the contents check, and DiffUtil reports a change
            // rather than a remove plus insert.
            oldItem is ActivityInfo && newItem is ActivityInfo -> oldItem.activityData.activityId == newItem.activityData.activityId
            // Result count is part of identity, so a sort row going from 12 to 15 results is a new
            // item and is replaced, not updated in place.
            oldItem is SortInfo && newItem is SortInfo -> oldItem.resultsNumber == newItem.resultsNumber &&
                    oldItem.connected == newItem.connected
            oldItem is SpacerInfo && newItem is SpacerInfo -> oldItem == newItem
            oldItem is ShowMoreActivitiesInfo && newItem is ShowMoreActivitiesInfo -> oldItem == newItem
            else -> false
        }
        Logger.logWarning(
            "BoxDetailsAdapter",
            "areItemsTheSame: $oldItemPosition -> " +
                    "$newItemPosition = $result || $oldItem -> $newItem"
        )
        return result
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        val result = when {
            // DiffUtil asks this only for pairs that areItemsTheSame accepted, so for spacer and
            // show-more rows both checks agree and never yield a change event.
            oldItem is ActivityInfo && newItem is ActivityInfo -> oldItem == newItem
            oldItem is SortInfo && newItem is SortInfo -> oldItem == newItem
            oldItem is SpacerInfo && newItem is SpacerInfo -> oldItem == newItem
            oldItem is ShowMoreActivitiesInfo && newItem is ShowMoreActivitiesInfo -> oldItem == newItem
            else -> false
        }
        Logger.logWarning(
            "BoxDetailsAdapter",
            "areContentsTheSame: $oldItemPosition -> " +
                    "$newItemPosition = $result || $oldItem -> $newItem"
        )
        return result
    }
}
