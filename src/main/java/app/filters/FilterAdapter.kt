/*
 * Shows selectable filters as chips, and selecting one clears the selection on every other filter
 * in the list. Each holder created in onCreateViewHolder receives changeItemSelected as its
 * callback, which updates the shared filter objects and redraws the list; getSelectedItem then
 * reports the first selected filter, or null.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filters.ui.FilterChipViewHolder
import filter.SelectableFilter
import java.util.Locale

class FilterAdapter(
    private val filters: List<SelectableFilter>,
    private val locale: Locale
) : RecyclerView.Adapter<FilterChipViewHolder>() {

    // Keeps at most one item selected: selecting one clears the others
    private fun changeItemSelected(newFilter: SelectableFilter) {
        // Deselecting a chip leaves the others untouched; only a selection clears them. Comparison
        // uses equals, so any filter equal to newFilter stays selected.
        if (newFilter.selected) {
            filters.map {
                if (it != newFilter) {
                    it.selected = false
                }
            }
        }

        // Redraws every row because any number of chips may have changed state.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterChipViewHolder, position: Int) = holder.bind(filters[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterChipViewHolder =
        FilterChipViewHolder.create(parent, locale, ::changeItemSelected)

    fun getSelectedItem(): SelectableFilter? = filters.firstOrNull { it.selected }

}
