/*
 * Renders the reviews sort header and reports taps on it. In init, throttled clicks on the sort
 * label and the sort icon are merged, mapped to SortClickEvent and fed into the shared subject, so
 * this wiring is done once per holder and not on each bind. bindSort only refreshes what is shown
 * from ActivitySortState: the title, the sort type name, a tinted icon and the enabled state of
 * both controls.
 */
package reviews

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import app.rating.ActivitySortState
import io.reactivex.Observable
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import sorting.titleRes
import io.reactivex.subjects.Subject
import ui.binding.inflate

open class ReviewSortViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val sortTypeText = itemView.findViewById<TextView>(R.id.review_sort_type)
    private val sortTitleText = itemView.findViewById<TextView>(R.id.review_sort_title)
    private val sortImage = itemView.findViewById<ImageView>(R.id.review_sort_image)

    init {
        // Taps on either view produce the same event, so whoever listens on the subject cannot
        // tell which one was tapped.
        Observable.merge(
            sortTypeText.clicksThrottle(),
            sortImage.clicksThrottle()
        ).map {
            SortClickEvent()
        }.subscribe(subject)
    }

    fun bindSort(info: ActivitySortState) {
        sortTitleText.text = sortTitleText.context.getString(R.string.reviews_android)
        // The sort type is mapped to a string resource through titleRes before lookup.
        sortTypeText.text = itemView.context.resources.getString(info.sortType.titleRes())
        // The drawable is wrapped and given a color state list as its tint, so its color follows
        // the view's enabled state. If the drawable cannot be loaded, the image is left unchanged.
        ContextCompat.getDrawable(sortTypeText.context, R.drawable.ic_sort_selector)?.let { imageDrawable ->
            DrawableCompat.wrap(imageDrawable).apply {
                DrawableCompat.setTintList(
                    this,
                    ContextCompat.getColorStateList(sortTypeText.context, R.color.color_primary_selector)
                )
                DrawableCompat.setTintMode(this, PorterDuff.Mode.SRC_ATOP)
                sortImage.setImageDrawable(this)
            }
        }
        // The descending flag sets the enabled state of both the label and the icon, so the
        // selector colors show the sort direction.
        info.descending.let {
            sortTypeText.isEnabled = it
            sortImage.isEnabled = it
        }
    }

    companion object {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): ReviewSortViewHolder =
            ReviewSortViewHolder(
                parentView.inflate(R.layout.rv_reviews_sort),
                subject
            )
    }
}
