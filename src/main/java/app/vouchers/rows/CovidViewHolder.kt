/*
 * Covid banner row that merges two click streams into the shared subject. The close button emits
 * CovidCloseClick with the adapter position read at click time. The read-more link emits the
 * single ReadMoreClick object, whose position is always 0. The link is underlined by adding the
 * underline flag to its existing paint flags, which keeps the others. unbind does nothing.
 */
package app.vouchers.rows

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ui.binding.inflate
import com.norvino.beneficiary.common_ui.utils.clicks
import io.reactivex.Observable
import app.resources.LayoutResources
import app.resources.ResourceIds
import io.reactivex.subjects.Subject

class CovidViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    private val readMoreLink = itemView.findViewById<TextView>(ResourceIds.box_details_covid_banner_more)
    private val closeButton = itemView.findViewById<ImageView>(ResourceIds.box_details_covid_banner_close)

    init {
        Observable.merge(
            listOf(
                closeButton.clicks().map { CovidCloseClick(adapterPosition) },
                readMoreLink.clicks().map { ReadMoreClick }
            )
        ).subscribe(subject)

        // Underline
        readMoreLink.paintFlags = readMoreLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun unbind() {

    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): CovidViewHolder {
            return CovidViewHolder(
                parentView.inflate(LayoutResources.box_details_covid_row),
                subject
            )
        }
    }
}
