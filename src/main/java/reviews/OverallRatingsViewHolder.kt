/*
 * Shows a summary header for ratings: an overall star bar, a pluralized review count and a
 * horizontal list of individual ratings. The RatingsAdapter is created and attached once in init.
 * Each bind call then sets the stars and count, installs a layout manager and replaces the
 * adapter's items.
 */
package reviews

import ratings.adapter.RatingsAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rating.ListRatingInfo
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import io.reactivex.subjects.Subject
import ui.binding.inflate

class OverallRatingsViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val ratingsRecycler = itemView.findViewById<RecyclerView>(R.id.rv_ratings_recycler)
    private val overallStars = itemView.findViewById<AppCompatRatingBar>(R.id.overall_ratings_stars)
    private val countText = itemView.findViewById<TextView>(R.id.overall_ratings_count)
    private var adapter: RatingsAdapter = RatingsAdapter()

    init {
        ratingsRecycler.itemAnimator = DefaultItemAnimator()
        ratingsRecycler.adapter = adapter
    }

    fun bind(items: ListRatingInfo) {
        // The weight is halved before it is shown, so a weight of 7 displays 3.5 stars.
        overallStars.rating = items.weight / 2
        // rowCount is passed twice: once to pick the plural form and once as the number written
        // into the text.
        countText.text = itemView.context.resources.getQuantityString(R.plurals.reviews_plural, items.rowCount, items.rowCount)
        // A new single-row horizontal GridLayoutManager is built on every bind and replaces the
        // one set before.
        with(GridLayoutManager(itemView.context, 1, GridLayoutManager.HORIZONTAL, false)) {
            ratingsRecycler.layoutManager = this
        }
        // The adapter keeps the same instance across binds, so only its item list changes.
        adapter.updateItems(items.ratings)
    }

    companion object {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): OverallRatingsViewHolder =
            OverallRatingsViewHolder(
                parentView.inflate(R.layout.rv_ratings_recycler),
                subject
            )
    }
}
