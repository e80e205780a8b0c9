/*
 * Shows the result count above a list together with a sort button whose taps emit SortClick with
 * the row position. bind fills the count from SortInfo, hides it when no count is known, and
 * decides whether sorting is allowed.
 */
package app.vouchers.rows

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.info.SortInfo
import app.resources.LayoutResources
import app.resources.Plurals as PluralResources
import app.resources.ResourceIds
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import ui.binding.inflate
import io.reactivex.subjects.Subject

class SortViewHolder(itemView: View, subject: Subject<ItemType>)
    : BaseViewHolder(itemView, subject) {

    private val resultsText: TextView = itemView.findViewById(ResourceIds.box_details_activities_results_text)
    private val sortButton: TextView = itemView.findViewById(ResourceIds.box_details_sort)

    init {
        // The throttled tap handler is bound once per holder; errors are only logged.
        sortButton.bindThrottledTouch(
            actionSuccess = {
                subject.onNext(SortClick(adapterPosition))
            },
            actionError = {
                Logger.logDebugWithThrowable("SortViewHolder", "sortButton.clicks()", it)
            }
        )
    }

    fun bind(sort: SortInfo) {
        // Tints the count's background grey on each bind, drawing the tint over the drawable's
        // pixels.
        resultsText.background.setColorFilter(Color.rgb(167, 167, 167), PorterDuff.Mode.SRC_ATOP)

        val numberOfResults = sort.resultsNumber
        // A resultsNumber of -1 or below means unknown, so the count is hidden. For example, 3
        // selects the plural form for three results, and 0 still shows a zero count.
        if (numberOfResults > -1) {
            resultsText.text = itemView.resources.getQuantityString(
                PluralResources.result_plural,
                sort.resultsNumber,
                sort.resultsNumber)
        }
        resultsText.setGoneUnless(numberOfResults > -1)

        val tag = "resultsNumber"
        itemView.setTag(ResourceIds.box_details_sort, tag)
        // A null connected flag counts as connected. For example, connected=null with -1 results
        // leaves the button enabled, while connected=true with 0 results disables it.
        sortButton.isEnabled = (sort.connected != false) && numberOfResults != 0
    }

    companion object SortViewHolderFactory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): SortViewHolder {
            // Inflates rv_sort and passes the shared subject to the holder.
            return SortViewHolder(parentView.inflate(LayoutResources.rv_sort), subject)
        }
    }
}
