/*
 * Shows filters as checkbox rows bound from the given list. getSelectedItems returns the filters
 * whose selected flag is set, in list order, and an empty list when none are, reading the same
 * objects the holders were bound to.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filters.ui.FilterCheckboxViewHolder
import filter.SelectableFilter
import java.util.Locale

class SelectedFilterAdapter(
    private val filters: List<SelectableFilter>,
    private val locale: Locale
) : RecyclerView.Adapter<FilterCheckboxViewHolder>() {

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterCheckboxViewHolder, position: Int) {
        holder.bind(filters[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCheckboxViewHolder =
        FilterCheckboxViewHolder.create(parent, locale)

    fun getSelectedItems(): List<SelectableFilter> = filters.filter { it.selected }

}
