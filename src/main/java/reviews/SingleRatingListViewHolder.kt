/*
 * Fills a single rating card by inflating rows straight into a LinearLayout, using the same rules
 * as the wider card column but a different container and layout and no width change. bindRatings
 * clears the container, then adds a skeleton row for each DefaultRatingInfo. It adds a labelled
 * star row for each entry that has both label and stars, and a hidden-content row for the rest.
 * Separators go between filled or skeleton rows but never after the last entry or after an
 * incomplete row.
 */
package reviews

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import app.rating.DefaultRatingInfo
import app.rating.RatingInfo
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import io.reactivex.subjects.Subject
import ui.binding.inflate

class SingleRatingListViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val container = itemView.findViewById<LinearLayout>(R.id.rv_ratings_single_container)

    /**
     * Both fields must be non-null; the starSummary!! in bindRatings relies on this test.
     */
    private fun RatingInfo.hasRating(): Boolean {
        return rating.starSummary != null && rating.label != null
    }

    fun bindRatings(items: List<RatingInfo>) {
        // Clearing is needed because a recycled holder would otherwise keep the previous bind's
        // rows.
        container.removeAllViews()
        items.forEachIndexed { i, ratingInfo ->
            if (ratingInfo is DefaultRatingInfo) {
                container.addView(
                    ((container.context as Activity).layoutInflater.inflate(
                        R.layout.rv_rating_skeleton_row,
                        container,
                        false
                    ))
                )
                // The last index gets no separator: for a list of two, only index 0 is followed by
                // one.
                if (i < items.size - 1) {
                    container.addView(
                        ((container.context as Activity).layoutInflater.inflate(
                            R.layout.rv_ratings_separator,
                            container,
                            false
                        ))
                    )
                }
            } else {
                // The context cast assumes the container sits in an Activity; any other context
                // would fail the cast.
                val rowView =
                    (container.context as Activity).layoutInflater.inflate(R.layout.rv_rating_row, container, false)
                // Only complete entries get text, stars and a following separator.
                if (ratingInfo.hasRating()) {
                    with(rowView) {
                        findViewById<TextView>(R.id.rv_rating_name).text = ratingInfo.rating.label
                        findViewById<AppCompatRatingBar>(R.id.rv_rating_stars).rating = ratingInfo.rating.starSummary!!
                    }
                    container.addView(rowView)
                    if (i < items.size - 1) {
                        container.addView(
                            ((container.context as Activity).layoutInflater.inflate(
                                R.layout.rv_ratings_separator,
                                container,
                                false
                            ))
                        )
                    }
                } else {
                    // The row is still added with its content container passed false, and unlike
                    // the other branches no separator is added after it.
                    rowView.findViewById<ConstraintLayout>(R.id.rv_rating_container).setInvisibleUnless(false)
                    container.addView(rowView)
                }
            }
        }
    }

    companion object {
        /**
         * The card keeps the width set by its layout, since nothing here resizes it.
         */
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): SingleRatingListViewHolder =
            SingleRatingListViewHolder(
                parentView.inflate(R.layout.rv_ratings_single_card_column),
                subject
            )
    }
}
