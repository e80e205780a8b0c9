package app.ui.review

import android.view.View
import android.view.ViewGroup
import app.resources.LayoutResources
import app.vouchers.rows.ItemType
import ui.binding.inflate3
import zv.a_2

class SingleReviewHolder protected constructor(itemView: View, subject: a_2<ItemType>) : ReviewRatingViewHolder(itemView, subject) {

    companion object {
        /**
         * Returns a plain ReviewRatingViewHolder around the single-row layout, without the
         * four-fifths width adjustment.
         */
        fun create(parentView: ViewGroup, subject: a_2<ItemType>): ReviewRatingViewHolder {
            return ReviewRatingViewHolder(parentView.inflate3(LayoutResources.rv_review_single_row), subject)
        }
    }
}
