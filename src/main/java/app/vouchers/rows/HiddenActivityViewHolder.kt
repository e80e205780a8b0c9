/*
 * Provides a holder that only inflates rv_activity_hidden and binds no data. create is its factory
 * and hands the shared subject to BaseViewHolder.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import io.reactivex.subjects.Subject
import app.resources.LayoutResources
import ui.binding.inflate

class HiddenActivityViewHolder constructor(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    companion object {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =

            HiddenActivityViewHolder(
                itemView = parentView.inflate(LayoutResources.rv_activity_hidden),
                subject = subject
            )
    }
}
