/*
 * A clickable review card: bind fills the base fields and limits the comment to five lines when
 * isEnabled() is true, and a throttled card click pushes a PositionEvent into the shared subject.
 * The factory narrows the container to four fifths of the screen width.
 */
package app.ui.review

import com.norvino.beneficiary.R
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import review.info.ReviewInfo
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject

open class ReviewRatingViewHolder(itemView: View, subject: PublishSubject<ItemType>) : BaseReviewViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): ReviewRatingViewHolder {
            val view = parentView.inflate(R.layout.rv_review_row)
            val resId = ResourceIds.rv_review_container
            // Width is the screen width minus a fifth, using integer division, e.g. 1080 px gives
            // 1080 - 216 = 864; assigning the params back makes the view take the new width.
            view.findViewById<LinearLayout>(resId).layoutParams.apply {
                width = parentView.context.resources.displayMetrics.widthPixels -
                        (parentView.context.resources.displayMetrics.widthPixels / 5)
                view.findViewById<LinearLayout>(resId).layoutParams = this
            }
            return ReviewRatingViewHolder(view, subject)
        }
    }

    private val reviewCard: CardView = itemView.findViewById(ResourceIds.rv_ratings_reviews_card)

    /**
     * reviewCard is declared above this block, so it is set before setupListeners reads it; a
     * subclass override of setupListeners runs here, during construction.
     */
    init {
        setupListeners()
    }

    override fun bind(review: ReviewInfo) = with(review) {
        super.bind(review)
        if (isEnabled()) {
            commentView.setLines(5)
        }
    }

    open fun setupListeners() {
        // adapterPosition is read when the click arrives, not at bind time, so a recycled holder
        // reports its current row.
        reviewCard.clicksThrottle().map { PositionEvent(adapterPosition) }.subscribe(subject)
    }
}
