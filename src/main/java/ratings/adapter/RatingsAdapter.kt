/*
 * Shows groups of ratings, each group bound as one row to a single-rating or multi-rating holder.
 * The view type depends on how many groups the adapter holds, not on the size of the group at that
 * position. For example, one group gives the single layout, and two or three groups give the
 * multiple layout for every row. updateItems replaces the groups and has DiffUtil compare old
 * against new by whole-list equality.
 */
package ratings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.rating.RatingInfo
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import reviews.RatingListViewHolder
import reviews.SingleRatingListViewHolder
import io.reactivex.subjects.PublishSubject

class RatingsAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    private var items: List<List<RatingInfo>> = emptyList()
    /**
     * Handed to each holder at creation; as a private field it is not exposed to callers outside
     * the adapter.
     */
    private val clickActions = PublishSubject.create<ItemType>()

    companion object {

        const val TYPE_ID_MULTIPLE_RATINGS = 1
        const val TYPE_ID_SINGLE_RATING = 2
    }

    override fun getItemCount() = items.size

    /**
     * With 1 group the row uses the single layout and with 2 or 3 groups every row uses the
     * multiple layout; any other count takes the base adapter's default view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.size) {
            1 -> TYPE_ID_SINGLE_RATING
            in 2..3 -> TYPE_ID_MULTIPLE_RATINGS
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is SingleRatingListViewHolder -> holder.bindRatings(items[position])
            is RatingListViewHolder -> holder.bindRatings(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_ID_MULTIPLE_RATINGS -> RatingListViewHolder.create(parent, clickActions)
            TYPE_ID_SINGLE_RATING -> SingleRatingListViewHolder.create(parent, clickActions)
            else -> super.createViewHolder(parent, viewType) as BaseViewHolder
        }
    }

    /**
     * The new groups are stored before dispatch so that getItemCount and binding already see them
     * when the notifications arrive.
     */
    fun updateItems(newItems: List<List<RatingInfo>>) {
        val oldItems = items
        items = newItems

        val callback = RatingsDiffCallback(oldItems, items)
        val diffResult = DiffUtil.calculateDiff(callback, true)
        diffResult.dispatchUpdatesTo(this)
        Logger.logVerbose("RatingsAdapter", "Update $items")
    }

    /**
     * Compares groups by index, using list equality.
     */
    class RatingsDiffCallback(oldList: List<List<RatingInfo>>, newList: List<List<RatingInfo>>) : DiffUtil.Callback() {

        private val oldItems = oldList
        private val newItems = newList

        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        /**
         * Identity uses whole-group equality, so changing any rating inside a group makes it a new
         * item, and DiffUtil reports a remove plus an insert instead of an in-place change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            val result = oldItem == newItem

            Logger.logWarning("RatingsAdapter", "areItemsTheSame: $oldItemPosition -> $newItemPosition = $result || $oldItem -> $newItem")
            return result

        }

        /**
         * Always agrees with areItemsTheSame, so a pair of matched groups never counts as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            val result = oldItem == newItem

            Logger.logWarning("RatingsAdapter", "areContentsTheSame: $oldItemPosition -> $newItemPosition = $result || $oldItem -> $newItem")
            return result
        }
    }
}
