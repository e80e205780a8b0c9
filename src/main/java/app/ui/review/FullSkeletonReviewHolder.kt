package app.ui.review

import android.view.View
import android.view.ViewGroup
import app.resources.LayoutResources
import app.vouchers.rows.ItemType
import ui.binding.inflate3
import zv.a_2

/**
 * The constructor is protected, so holders are created only through create.
 */
internal class FullSkeletonReviewHolder protected constructor(itemView: View, subject: a_2<ItemType>) : BaseReviewViewHolder(itemView, subject) {

    companion object {
        /**
         * Returns a SkeletonReviewHolder around the full skeleton layout, so its bind does nothing
         * and it has no listeners.
         */
        fun create(parentView: ViewGroup, subject: a_2<ItemType>): SkeletonReviewHolder {
            return SkeletonReviewHolder(parentView.inflate3(LayoutResources.rv_full_skeleton_review_row), subject)
        }
    }
}
