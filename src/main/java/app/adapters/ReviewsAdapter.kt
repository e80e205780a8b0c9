/*
 * Renders a review section in a RecyclerView made of skeleton placeholders, single reviews, a
 * rating block and a see-all row. Each item class maps to a fixed view-type code. submitItems
 * swaps in a new list and lets DiffUtil compute the changes through ItemsDiffCallback. Only those
 * changes are dispatched to the adapter, and every comparison is logged. Every created holder
 * receives the same public clickActions subject.
 */
package app.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.info.ListItemInfo
import app.info.SeeAllInfo
import io.reactivex.subjects.PublishSubject
import app.ui.review.ReviewRatingViewHolder
import app.ui.review.SingleReviewHolder
import app.ui.review.SingleSkeletonReviewHolder
import app.ui.review.SkeletonReviewHolder
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import app.vouchers.rows.SeeAllViewHolder
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import review.info.ReviewInfo
import review.info.ReviewSkeletonInfo
import review.info.SingleReviewInfo
import review.info.SingleReviewSkeletonInfo

class ReviewsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    companion object {
        private const val TAG = "ReviewsAdapter"
    }

    val clickActions = PublishSubject.create<ItemType>()

    private var items: List<ListItemInfo> = listOf()

    override fun getItemCount(): Int = items.size

    /**
     * Codes 1 to 5 must stay in step with the branches of onCreateViewHolder. The first matching
     * branch wins, so SingleReviewInfo is tested before ReviewInfo.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SingleReviewInfo -> 3
            is ReviewInfo -> 4
            is ReviewSkeletonInfo -> 1
            is SingleReviewSkeletonInfo -> 2
            is SeeAllInfo -> 5
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Only rating and see-all holders are touched here; skeleton and single-review holders get no
     * item data in this method.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is ReviewRatingViewHolder -> {
                val item = items[position]
                if (item is ReviewInfo) holder.bind(item)
            }
            is SeeAllViewHolder -> {
                val item = items[position]
                // For a see-all row the holder's unbind is called, not a bind.
                if (item is SeeAllInfo) holder.unbind()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            1 -> SkeletonReviewHolder.create(parent, clickActions)
            2 -> SingleSkeletonReviewHolder.create(parent, clickActions)
            3 -> SingleReviewHolder.create(parent, clickActions)
            4 -> ReviewRatingViewHolder.create(parent, clickActions)
            5 -> SeeAllViewHolder.create(parent, clickActions)
            else -> {
                super.createViewHolder(parent, viewType)
            }
        }
    }


    fun submitItems(newItems: List<ListItemInfo>) {
        val oldItems = this.items
        // The new list must be in place before dispatchUpdatesTo. The notify calls it triggers
        // make RecyclerView read getItemCount and bind positions from the new list.
        this.items = newItems

        val diffCallback = ItemsDiffCallback(oldItems, newItems)

        // The true flag makes DiffUtil also detect moved items, so reordered reviews can be
        // reported as moves rather than as remove and insert.
        val diffResult = DiffUtil.calculateDiff(diffCallback, true)
        diffResult.dispatchUpdatesTo(this)
        Logger.logVerbose(TAG, "Update ${this.items}")
    }

    class ItemsDiffCallback(
        private val oldItems: List<ListItemInfo>,
        private val newItems: List<ListItemInfo>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size
        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            val areTheSame = when {
                // Skeletons are matched by size alone. Two skeletons of size 3 count as the same
                // item and go on to a content check, while sizes 3 and 5 give a remove plus an
                // insert.
                oldItem is ReviewSkeletonInfo && newItem is ReviewSkeletonInfo -> oldItem.size == newItem.size
                // For these types identity is full equality, so any changed field is reported as a
                // remove plus an insert rather than a change.
                oldItem is SingleReviewSkeletonInfo && newItem is SingleReviewSkeletonInfo -> oldItem == newItem
                oldItem is ReviewInfo && newItem is ReviewInfo -> oldItem == newItem
                oldItem is SeeAllInfo && newItem is SeeAllInfo -> oldItem == newItem
                else -> false
            }
            Logger.logWarning(TAG, "areItemsTheSame: $oldItemPosition -> $newItemPosition = $areTheSame || $oldItem -> $newItem")
            return areTheSame
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            val areTheSame = when {
                // DiffUtil calls this only for pairs that areItemsTheSame accepted. Every
                // non-skeleton pair that reaches it is therefore already equal, and only skeletons
                // of equal size can differ here.
                oldItem is ReviewSkeletonInfo && newItem is ReviewSkeletonInfo -> {
                    oldItem == newItem
                }

                oldItem is SingleReviewSkeletonInfo && newItem is SingleReviewSkeletonInfo -> {
                    oldItem == newItem
                }
                oldItem is ReviewInfo && newItem is ReviewInfo -> {
                    oldItem == newItem
                }
                oldItem is SeeAllInfo && newItem is SeeAllInfo -> {
                    oldItem == newItem
                }
                else -> false
            }
            Logger.logWarning(TAG, "areContentsTheSame: $oldItemPosition -> $newItemPosition = $areTheSame || $oldItem -> $newItem")
            return areTheSame
        }
    }
}
