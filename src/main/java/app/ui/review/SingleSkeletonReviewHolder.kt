/*
 * A placeholder single review row from rv_review_single_skeleton_row that keeps the inherited
 * bind, but whose empty setupListeners, run from the parent init, means card clicks emit no
 * PositionEvent.
 */
package app.ui.review

import com.norvino.beneficiary.R
import android.view.ViewGroup
import app.resources.LayoutResources
import app.vouchers.rows.ItemType
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject
import android.view.View

internal class SingleSkeletonReviewHolder(itemView: View, subject: PublishSubject<ItemType>) : ReviewRatingViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): SingleSkeletonReviewHolder {
            return SingleSkeletonReviewHolder(parentView.inflate(R.layout.rv_review_single_skeleton_row), subject)
        }
    }

    override fun setupListeners() {}
}
