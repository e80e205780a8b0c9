/*
 * Renders one search filter row, showing its display text and a pin icon only for predictive
 * filters. Taps on the text are throttled and emitted into the shared subject as ResultClick
 * events tagged with the row's adapter position, which the lambda reads when the tap happens. The
 * factory inflates the same search item layout that the predictive holder uses.
 */
package search.results

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.isPredictive
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.Subject
import ui.binding.inflate

class SearchViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    private val text = itemView.findViewById<TextView>(R.id.rv_search_text_result)
    private val icon = itemView.findViewById<ImageView>(R.id.rv_search_item_icon)

    init {
        // Errors from the throttled touch binding go to logError for debug logging.
        text.bindThrottledTouch({ subject.onNext(ResultClick(adapterPosition)) }, ::logError)
    }

    private fun logError(error: Throwable) =
        Logger.logDebugWithThrowable("SearchViewHolder", "searchTextResult.clicks()", error)

    fun bind(filter: FilterInformation) {
        text.text = filter.getDisplayText()
        // The icon is set only for predictive filters and cleared otherwise, so a recycled
        // holder does not keep the pin from its previous item.
        if (filter.isPredictive()) {
            icon.setImageResource(R.drawable.ic_pin_location)
        } else {
            icon.setImageDrawable(null)
        }
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) = SearchViewHolder(
            parentView.inflate(R.layout.rv_search_item), subject
        )
    }
}
