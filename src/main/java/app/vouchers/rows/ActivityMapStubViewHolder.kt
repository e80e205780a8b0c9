/*
 * Reuses the activity map row layout but binds no data and wires no clicks of its own, so the row
 * shows only what the layout declares.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import io.reactivex.subjects.Subject
import com.norvino.beneficiary.R
import ui.binding.inflate

class ActivityMapStubViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    fun bind() {

    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
                ActivityMapStubViewHolder(parentView.inflate(R.layout.rv_activity_map_row), subject)
    }
}
