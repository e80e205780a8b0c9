/*
 * A placeholder review card sized like ReviewRatingViewHolder's rows, at screen width minus a
 * fifth, whose bind and setupListeners are both empty, so it shows only its inflated layout and
 * sends nothing to the subject.
 */
package app.ui.review

import com.norvino.beneficiary.R
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.vouchers.rows.ItemType
import review.info.ReviewInfo
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject

internal class SkeletonReviewHolder(itemView: View, subject: PublishSubject<ItemType>) : ReviewRatingViewHolder(itemView, subject) {
    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): SkeletonReviewHolder {
            val view: View = parentView.inflate(R.layout.rv_review_skeleton_row)
            val resId = ResourceIds.rv_review_skeleton_container
            view.findViewById<LinearLayout>(resId).layoutParams.apply {
                width = parentView.context.resources.displayMetrics.widthPixels -
                        (parentView.context.resources.displayMetrics.widthPixels / 5)
                view.findViewById<LinearLayout>(resId).layoutParams = this
            }
            return SkeletonReviewHolder(view, subject)
        }
    }

    /**
     * Ignores the review entirely, so the placeholder views are never overwritten, not even by the
     * parent bind.
     */
    override fun bind(review: ReviewInfo) {}

    override fun setupListeners() {}

}
