package app.ui.review

import android.view.ViewGroup
import app.resources.LayoutResources
import app.vouchers.rows.ItemType
import ui.binding.inflate3
import zv.a_2
import android.view.View

/**
 * A single-skeleton row that keeps the inherited bind and turns off click handling.
 */
internal class SingleSkeletonReviewHolder(itemView: View, subject: a_2<ItemType>) : ReviewRatingViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: a_2<ItemType>): SingleSkeletonReviewHolder {
            return SingleSkeletonReviewHolder(parentView.inflate3(LayoutResources.rv_review_single_skeleton_row), subject)
        }
    }

    override fun setupListeners() {}
}
