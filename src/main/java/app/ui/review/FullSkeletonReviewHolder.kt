/*
 * Offers a factory that inflates rv_full_skeleton_review_row and wraps it in a
 * SkeletonReviewHolder, whose bind and listener setup do nothing, so the row shows only its
 * placeholder layout.
 */
package app.ui.review

import com.norvino.beneficiary.R
import android.view.View
import android.view.ViewGroup
import app.resources.LayoutResources
import app.vouchers.rows.ItemType
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject

internal class FullSkeletonReviewHolder protected constructor(itemView: View, subject: PublishSubject<ItemType>) : BaseReviewViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): SkeletonReviewHolder {
            return SkeletonReviewHolder(parentView.inflate(R.layout.rv_full_skeleton_review_row), subject)
        }
    }
}
