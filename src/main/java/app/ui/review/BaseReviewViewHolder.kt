/*
 * Fills one review row from a ReviewInfo: star rating, a short localized date, the comment, the
 * author with a capital first letter, and a divider line shown only when isVisible holds.
 * Subclasses reuse the protected views and extend bind, and the companion builds the full variant
 * from rv_full_review_row.
 */
package app.ui.review

import com.norvino.beneficiary.R
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import review.info.ReviewInfo
import ui.binding.inflate
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

open class BaseReviewViewHolder(itemView: View, subject: PublishSubject<ItemType>) : BaseViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: PublishSubject<ItemType>): BaseReviewViewHolder =
                BaseReviewViewHolder(parentView.inflate(R.layout.rv_full_review_row), subject)
    }

    protected val ratingBar: AppCompatRatingBar = itemView.findViewById(ResourceIds.rv_ratings_reviews_stars)
    protected val dateView: TextView = itemView.findViewById(ResourceIds.rv_ratings_reviews_date)
    protected val commentView: TextView = itemView.findViewById(ResourceIds.rv_ratings_reviews_comment)
    protected val authorView: TextView = itemView.findViewById(ResourceIds.rv_ratings_reviews_author)
    private val sortTypeLine: View = itemView.findViewById(ResourceIds.review_sort_type_line)

    open fun bind(review: ReviewInfo) = with(review) {
        val localized_review = review.review
        // A missing locale falls back to the device default, and that one locale drives both the
        // parse and the short output format.
        val locale = review.locale ?: Locale.getDefault()
        ratingBar.rating = localized_review.rating.toFloat()
        val realDate = SimpleDateFormat("yyyy-MM-dd", locale)
        val reviewdate = DateFormat.getDateInstance(DateFormat.SHORT, locale)
        // The date's text must start in yyyy-MM-dd form or parse throws ParseException; for
        // example 2021-03-04 with Locale.US is shown as 3/4/21.
        dateView.text = reviewdate.format(realDate.parse(localized_review.date.toString()) )
        commentView.text = localized_review.comment
        // Only the first character changes, so "anna smith" becomes "Anna smith".
        authorView.text = localized_review.author.replaceFirstChar { it.titlecase() }
        sortTypeLine.setGoneUnless(isVisible)
    }
}
