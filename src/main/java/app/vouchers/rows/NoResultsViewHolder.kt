/*
 * Shows the empty-results row by inflating rv_experience_row_no_results. The holder adds no
 * binding or clicks, so all of its content comes from the layout.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import io.reactivex.subjects.Subject
import com.norvino.beneficiary.R
import ui.binding.inflate

class NoResultsViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {
    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
        NoResultsViewHolder(parentView.inflate(R.layout.rv_experience_row_no_results), subject)
    }

}
