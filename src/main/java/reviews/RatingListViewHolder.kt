/*
 * Builds a card of rating rows by inflating views straight into a LinearLayout instead of using a
 * nested adapter. bindRatings clears the container and walks the list. DefaultRatingInfo entries
 * become skeleton rows, complete entries become labelled star rows, and incomplete entries become
 * a row whose inner container is hidden. Separators follow rows except the last one and except
 * incomplete rows. Every inflation casts the container's context to Activity, so the holder must
 * live in an Activity context.
 */
package reviews

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import app.rating.DefaultRatingInfo
import app.rating.RatingInfo
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import io.reactivex.subjects.Subject
import ui.binding.inflate

open class RatingListViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val container = itemView.findViewById<LinearLayout>(R.id.rv_ratings_container)

    /**
     * True only when both starSummary and label are non-null; the !! below depends on this check
     * being made first.
     */
    private fun RatingInfo.hasRating(): Boolean {
        return rating.starSummary != null && rating.label != null
    }

    fun bindRatings(items: List<RatingInfo>) {
        // Holders are reused, so without this clear the rows from an earlier bind would pile up
        // under the new ones.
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
                // No separator is added after the last entry: with three items, indices 0 and 1
                // get one and index 2 does not.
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
                // The row is inflated with attachToRoot false so it takes the container's layout
                // params but is only added once filled in.
                val rowView =
                    (container.context as Activity).layoutInflater.inflate(R.layout.rv_rating_row, container, false)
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
                    // An incomplete row is still added so it keeps a slot, but its content
                    // container is passed false and no separator follows it.
                    rowView.findViewById<ConstraintLayout>(R.id.rv_rating_container).setInvisibleUnless(false)
                    container.addView(rowView)
                }
            }
        }
    }

    companion object {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): RatingListViewHolder {
            val rootView = parentView.inflate(R.layout.rv_ratings_card_column)
            // The card spans four fifths of the screen width
            with(rootView.findViewById<CardView>(R.id.rv_ratings_card_container).layoutParams) {
                // The width is the screen width minus one fifth of it, using integer division:
                // 1080 px gives 1080 - 216 = 864.
                width = (parentView.context.resources.displayMetrics.widthPixels - (parentView.context.resources.displayMetrics.widthPixels) / 5)
                // The changed params are assigned back so the card picks up the new width.
                rootView.findViewById<CardView>(R.id.rv_ratings_card_container).layoutParams = this
            }
            return RatingListViewHolder(rootView, subject)
        }
    }
}
