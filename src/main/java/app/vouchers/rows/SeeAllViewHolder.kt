/*
 * Row with a floating button that emits SeeAllReviewsClick into the shared subject, with the
 * adapter position read at that moment. The handler is bound once in init through
 * bindThrottledTouch. Its second callback logs a throwable at debug level under the class name.
 * unbind does nothing.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.resources.LayoutResources
import app.resources.ResourceIds
import com.norvino.beneficiary.common_ui.utils.bindThrottledTouch
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import ui.binding.inflate
import io.reactivex.subjects.Subject

class SeeAllViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    private val seeAllImage =
        itemView.findViewById<FloatingActionButton>(ResourceIds.activity_details_see_all_reviews_fab)

    init {
        seeAllImage.bindThrottledTouch({
            subject.onNext(SeeAllReviewsClick(adapterPosition))
        }, {
            Logger.logDebugWithThrowable("SeeAllViewHolder", "seeAllImage.clicks()", it)
        })
    }

    fun unbind() {

    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>): SeeAllViewHolder {
            return SeeAllViewHolder(
                parentView.inflate(LayoutResources.rv_review_see_all),
                subject
            )
        }
    }
}
