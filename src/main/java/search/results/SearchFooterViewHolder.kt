/*
 * Renders the footer row of a search list, which holds a clear button. A throttled tap on the
 * button emits a ClearSearchClick into the shared subject, tagged with the row's position at tap
 * time.
 */
package search.results

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvino.beneficiary.R
import app.vouchers.rows.BaseViewHolder
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.subjects.Subject
import search.items.SearchMoreItem
import ui.binding.inflate

class SearchFooterViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    private val clearButton = itemView.findViewById<TextView>(R.id.search_clear_recent_searches)

    init {
        // Errors from the touch binding are only logged at debug level.
        clearButton.bindThrottledTouch({ subject.onNext(ClearSearchClick(adapterPosition)) }, ::logError)
    }

    private fun logError(error: Throwable) =
        Logger.logDebugWithThrowable("FooterViewHolder", "searchFooterClearSearch.clicks()", error)

    fun bind(search: SearchMoreItem) {
        // The label comes from a string resource id supplied by the footer item and is resolved
        // against the button's context.
        clearButton.setText(clearButton.context.getString(search.textResId()))
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) = SearchFooterViewHolder(
            parentView.inflate(R.layout.rv_search_footer), subject
        )
    }
}
