/*
 * Feeds a RecyclerView with a mixed list of rating summary, sort control, review, review skeleton
 * and loading rows. Each item's runtime type picks a view type number, that number picks the
 * holder to create, and binding checks the item's type again before calling the holder.
 * updateItems swaps the list and lets DiffUtil, through the nested callback, send fine-grained
 * change events. Every holder gets the same clickActions subject, so clicks from all rows arrive
 * on one stream.
 */
package ratings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.info.ListItemInfo
import app.info.LoadingInfo
import app.rating.ActivitySortState
import app.rating.ListRatingInfo
import app.ui.review.BaseReviewViewHolder
import app.ui.review.FullSkeletonReviewHolder
import app.ui.review.LoadingViewHolder
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import review.info.ReviewInfo
import review.info.ReviewSkeletonInfo
import reviews.OverallRatingsViewHolder
import reviews.ReviewSortViewHolder
import io.reactivex.subjects.PublishSubject

class OverallRatingsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private var items: List<ListItemInfo> = emptyList()
    /**
     * Given to every created holder; being a PublishSubject, it delivers only the clicks emitted
     * after a subscriber attaches.
     */
    val clickActions = PublishSubject.create<ItemType>()

    companion object {
        private const val VIEW_TYPE_RATING = 1
        private const val VIEW_TYPE_SORT_ACTIVITY = 2
        private const val VIEW_TYPE_REVIEW = 3
        private const val VIEW_TYPE_REVIEW_SKELETON = 4
        private const val VIEW_TYPE_ITEM_LOADING = 5
    }

    override fun getItemCount() = items.size

    /**
     * ReviewInfo extends ReviewSkeletonInfo, so the ReviewInfo check must come before the skeleton
     * check; any other type gets 0, which onCreateViewHolder turns into a full skeleton holder.
     */
    override fun getItemViewType(position: Int) =
        when (items[position]) {
            is ListRatingInfo -> VIEW_TYPE_RATING
            is ActivitySortState -> VIEW_TYPE_SORT_ACTIVITY
            is ReviewInfo -> VIEW_TYPE_REVIEW
            is ReviewSkeletonInfo -> VIEW_TYPE_REVIEW_SKELETON
            is LoadingInfo -> VIEW_TYPE_ITEM_LOADING
            else -> 0
        }

    /**
     * A holder whose item is not of the expected type is left unbound; the loading holder needs no
     * item, only its background.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is OverallRatingsViewHolder -> {
                val item = items[position]
                if (item is ListRatingInfo) {
                    holder.bind(item)
                }
            }
            is BaseReviewViewHolder -> {
                val item = items[position]
                if (item is ReviewInfo) {
                    holder.bind(item)
                }
            }
            is ReviewSortViewHolder -> {
                val item = items[position]
                if (item is ActivitySortState) {
                    holder.bindSort(item)
                }
            }
            is LoadingViewHolder -> {
                holder.applyBackground()
            }
        }
    }

    /**
     * Every view type not named here, including VIEW_TYPE_REVIEW_SKELETON and the 0 fallback,
     * yields a full skeleton holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_RATING -> OverallRatingsViewHolder.create(parent, clickActions)
            VIEW_TYPE_SORT_ACTIVITY -> ReviewSortViewHolder.create(parent, clickActions)
            VIEW_TYPE_REVIEW -> BaseReviewViewHolder.create(parent, clickActions)
            VIEW_TYPE_ITEM_LOADING -> LoadingViewHolder.create(parent, clickActions)
            else -> FullSkeletonReviewHolder.create(parent, clickActions)
        }
    }

    /**
     * The new list is stored before dispatch because the dispatched notifications make
     * RecyclerView read getItemCount and bind against it; passing true to calculateDiff turns on
     * move detection. If a caller changes and passes back the same list instance, old and new are
     * one list and no change is found.
     */
    fun updateItems(newItems: List<ListItemInfo>) {
        val oldItems = items
        items = newItems

        val callback = OverallRatingsDiffCallback(oldItems, items)
        val diffResult = DiffUtil.calculateDiff(callback, true)
        diffResult.dispatchUpdatesTo(this)
        Logger.logVerbose("OverallRatingsAdapter", "Update $items")
    }

    class OverallRatingsDiffCallback(oldList: List<ListItemInfo>, newList: List<ListItemInfo>) : DiffUtil.Callback() {

        private val oldItems = oldList
        private val newItems = newList

        override fun getOldListSize() = oldItems.size
        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Ratings rows match on equal ratings and sort rows on sort type plus direction. Two
            // ReviewInfo items also pass the skeleton check first, so they are matched by
            // ReviewInfo.equals on review and enabled flag. Plain skeletons match only the same
            // instance, and any pair of different types is reported as a remove plus an insert.
            var result =  if (oldItem is ListRatingInfo && newItem is ListRatingInfo) {
                oldItem.ratings == newItem.ratings
            } else if (oldItem is ActivitySortState && newItem is ActivitySortState) {
                oldItem.sortType == newItem.sortType && oldItem.descending == newItem.descending
            } else if (oldItem is ReviewSkeletonInfo && newItem is ReviewSkeletonInfo) {
                oldItem == newItem
            } else if (oldItem is ReviewInfo && newItem is ReviewInfo) {
                oldItem.review.position == newItem.review.position
            } else {
                false
            }

            Logger.logWarning("OverallRatingsAdapter", "areItemsTheSame oldPosition($oldItemPosition) newPosition($newItemPosition) result($result)")
            return result
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // isVisible is mutable and not part of ReviewInfo.equals, so it is compared here; a
            // hide() shows up only when old and new are different instances, because hiding a
            // shared instance changes both sides.
            val result =if (oldItem is ListRatingInfo && newItem is ListRatingInfo) {
                oldItem.ratings == newItem.ratings

            } else if (oldItem is ActivitySortState && newItem is ActivitySortState) {
                oldItem.sortType == newItem.sortType && oldItem.descending == newItem.descending
            } else if (oldItem is ReviewInfo && newItem is ReviewInfo) {
                oldItem == newItem && oldItem.isVisible == newItem.isVisible
            } else if (oldItem is ReviewSkeletonInfo && newItem is ReviewSkeletonInfo) {
                oldItem == newItem
            } else {
                false
            }

            Logger.logWarning("OverallRatingsAdapter", "areContentsTheSame oldPosition($oldItemPosition) newPosition($newItemPosition) result($result)")
            return result
        }
    }
}
