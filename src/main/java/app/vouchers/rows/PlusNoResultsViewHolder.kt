/*
 * Shows a fixed no-results message in the plus list. bind loads a string resource and passes it
 * through toStyledText, so any markup in the resource is rendered. The PlusFilter is threaded from
 * the factory into the constructor and kept as requestTypes.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import textformat.toStyledText
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter
import ui.binding.inflate
import io.reactivex.subjects.Subject

class PlusNoResultsViewHolder(itemView: View, subject: Subject<ItemType>, private val requestTypes: PlusFilter)
    : BaseViewHolder(itemView, subject) {

    private val noResultsText: TextView =
        itemView.findViewById(ResourceIds.box_details_plus_normal_list_no_results_text)

    /**
     * The text is the same on every bind because nothing row-specific is read.
     */
    fun bind() {
        val res = itemView.context.getString(StringResources.plus_all_tab_plus_no_results)
        noResultsText.text = res.toStyledText()
    }

    companion object PlusNoResultsViewHolderFactory {
        /**
         * Inflates the no-results layout and forwards the subject and filter unchanged.
         */
        fun create(parentView: ViewGroup, subject: Subject<ItemType>, requestTypes: PlusFilter): PlusNoResultsViewHolder {
            return PlusNoResultsViewHolder(
                parentView.inflate(LayoutResources.box_details_plus_normal_list_no_results),
                subject,
                requestTypes
            )
        }
    }
}
