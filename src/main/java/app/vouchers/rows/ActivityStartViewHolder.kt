/*
 * Holds the activity start row. The factory inflates rv_activity_row_start, and the holder adds no
 * binding or click handling beyond BaseViewHolder.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import io.reactivex.subjects.Subject
import com.norvino.beneficiary.R
import ui.binding.inflate

class ActivityStartViewHolder(itemView: View, subject: Subject<ItemType>): BaseViewHolder(itemView, subject) {

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
                ActivityStartViewHolder(parentView.inflate(R.layout.rv_activity_row_start), subject)
    }
}
