/*
 * Show-more button row tied at creation to one PlusFilter, which every click sends back in a
 * ShowMoreClick along with the adapter position. Clicks are throttled by a THROTTLE_TIME of 1000
 * and logged verbosely with the filter name. Errors from the click binding are logged at debug
 * level. bind only sets whether the button is enabled, from ShowMoreActivitiesInfo.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.binding.inflate
import com.norvino.beneficiary.common_ui.utils.bindThrottledClicks
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter
import app.info.ShowMoreActivitiesInfo
import app.resources.LayoutResources
import app.resources.ResourceIds
import io.reactivex.subjects.Subject

/**
 * requestTypes cannot change after creation, so binding the holder again never changes which
 * filter its clicks report.
 */
internal class ShowMoreButtonViewHolder(
    itemView: View,
    subject: Subject<ItemType>,
    private val requestTypes: PlusFilter
) : BaseViewHolder(itemView, subject) {

    private val showMoreButton =
        itemView.findViewById<TextView>(ResourceIds.box_details_activities_show_more_button)

    init {
        showMoreButton.bindThrottledClicks(THROTTLE_TIME, {
            Logger.logVerbose(TAG, "Clicked show more. ${requestTypes.name}")
            subject.onNext(ShowMoreClick(adapterPosition, requestTypes))
        }, {
            Logger.logDebugWithThrowable(TAG, "button.clicks()", it)
        })
    }

    fun bind(showMoreInfo: ShowMoreActivitiesInfo) {
        showMoreButton.isEnabled = showMoreInfo.isEnabled
    }

    companion object Factory {
        private const val TAG = "ShowMoreButtonViewHolder"
        private const val THROTTLE_TIME = 1000L

        fun create(
            parentView: ViewGroup,
            subject: Subject<ItemType>,
            requestTypes: PlusFilter
        ): ShowMoreButtonViewHolder {
            return ShowMoreButtonViewHolder(
                parentView.inflate(LayoutResources.box_details_plus_normal_list_show_more_button),
                subject,
                requestTypes
            )
        }
    }
}
