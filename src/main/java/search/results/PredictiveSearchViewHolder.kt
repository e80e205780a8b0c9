/*
 * Renders one predictive search row and reports taps on its text as events tagged with the row's
 * position. The factory inflates the row layout, the init block wires throttled touches into the
 * shared subject, and bind fills the row from a search info.
 */
package search.results

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.info.PredictiveSearchInfo
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.Subject
import ui.binding.inflate

class PredictiveSearchViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    private val text = itemView.findViewById<TextView>(R.id.rv_search_text_result)
    private val icon = itemView.findViewById<ImageView>(R.id.rv_search_item_icon)

    init {
        // adapterPosition is read inside the lambda when the tap fires, so the event carries the
        // row's current position rather than the one it had at construction.
        text.bindThrottledTouch({ subject.onNext(PredictiveResultClick(adapterPosition)) }, ::logError)
    }

    private fun logError(error: Throwable) =
        Logger.logDebugWithThrowable("PredictiveSearchViewHolder", "searchTextResult.clicks()", error)

    fun bind(search: PredictiveSearchInfo) {
        // The pin is set on every bind, so each predictive row shows it even after recycling.
        icon.setImageResource(R.drawable.ic_pin_location)
        text.setText(search.item.name)
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) = PredictiveSearchViewHolder(
            parentView.inflate(R.layout.rv_search_item), subject
        )
    }
}
