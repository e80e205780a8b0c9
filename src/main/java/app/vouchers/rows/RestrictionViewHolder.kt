/*
 * Shows one restriction bullet in a list row. The factory inflates the restriction item layout,
 * and bind copies the bullet string into the single TextView. No clicks are bound for this row.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.info.RestrictionInfo
import io.reactivex.subjects.Subject
import com.norvino.beneficiary.R
import ui.binding.inflate

class RestrictionViewHolder(itemView: View, subject: Subject<ItemType>) : BaseViewHolder(itemView, subject) {

    private val restrictionText = itemView.findViewById<TextView>(R.id.activity_activity_details_restrictions_item_text)

    fun bind(restriction: RestrictionInfo) {
        restrictionText.text = restriction.bullet
    }

    companion object Factory {
        fun create(parentView: ViewGroup, subject: Subject<ItemType>) =
                RestrictionViewHolder(parentView.inflate(R.layout.activity_activity_details_restrictions_item), subject)
    }
}
