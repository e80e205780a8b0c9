/*
 * Row showing one country name; a click on its text view emits ActivityStartClick, with the
 * adapter position, into the shared subject. The click stream is subscribed once in init, so the
 * position is read when each click happens. setCountryName only changes the displayed text.
 */
package app.vouchers.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.binding.inflate
import com.norvino.beneficiary.common_ui.utils.clicks
import app.resources.LayoutResources
import app.resources.ResourceIds
import io.reactivex.subjects.Subject

class CountryPickerViewHolder(
    itemView: View,
    subject: Subject<ItemType>
) : BaseViewHolder(itemView, subject) {

    init {
        itemView.findViewById<TextView>(ResourceIds.country_picker_item_text)
            .clicks()
            .map { ActivityStartClick(adapterPosition) }
            .subscribe(subject)
    }

    fun setCountryName(countryName: String) {
        itemView.findViewById<TextView>(ResourceIds.country_picker_item_text).text = countryName
    }

    companion object Factory {

        fun create(parentView: ViewGroup, subject: Subject<ItemType>): CountryPickerViewHolder {
            return CountryPickerViewHolder(
                parentView.inflate(LayoutResources.country_picker_item),
                subject

            )
        }
    }

}
