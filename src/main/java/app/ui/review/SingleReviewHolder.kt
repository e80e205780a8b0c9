/*
 * Its factory inflates rv_review_single_row into a plain ReviewRatingViewHolder, so the row keeps
 * card clicks and bind behavior but not the four-fifths width set in
 * ReviewRatingViewHolder.create.
 */
package app.ui.review

import com.norvino.beneficiary.R
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutResources
import app.vouchers.rows.ItemType
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject

class SingleReviewHolder protected constructor(itemView: View, subject: PublishSubject<ItemType>) : ReviewRatingViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): ReviewRatingViewHolder {
            return ReviewRatingViewHolder(parentView.inflate(R.layout.rv_review_single_row), subject)
        }
    }
}
