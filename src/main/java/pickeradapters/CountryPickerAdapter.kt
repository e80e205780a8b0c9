/*
 * Feeds a RecyclerView with (code, name) pairs, diffing by code so a list update rebinds or
 * animates only the rows that changed. Every row holder is created with the same subject, so one
 * subscription sees events from every row.
 */
package pickeradapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.vouchers.rows.CountryPickerViewHolder
import app.vouchers.rows.ItemType
import io.reactivex.subjects.PublishSubject

/**
 * Rows of the country picker: (ISO code, country name) pairs, each shown by its name. A tapped row
 * sends ActivityStartClick(position) through actions.
 */
class CountryPickerAdapter : ListAdapter<Pair<String, String>, CountryPickerViewHolder>(DIFF) {

    /**
     * Shared by all holders; as a PublishSubject it replays nothing, so events sent before a
     * subscriber attaches are lost.
     */
    val actions: PublishSubject<ItemType> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CountryPickerViewHolder.create(parent, actions)

    override fun onBindViewHolder(holder: CountryPickerViewHolder, position: Int) {
        // Only the second part is bound; the first part is used here only to tell rows apart when
        // diffing.
        holder.setCountryName(getItem(position).second)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Pair<String, String>>() {
            // Same row when the codes match: ("DE", old name) and ("DE", new name) count as one
            // row whose content changed.
            override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem.first == newItem.first
            // Pair equality compares both parts, so a renamed entry rebinds its existing row
            // rather than being removed and inserted.
            override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) = oldItem == newItem
        }
    }
}
