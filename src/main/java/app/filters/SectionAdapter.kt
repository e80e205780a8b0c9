/*
 * Renders one row per filter section and reads or resets the selection held in each filter's
 * selected flag. clearAllSelections sets every flag to false and redraws, while getSelectedMap
 * collects the selected ids per section name, so both work on the same filter objects the list was
 * built from.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filters.ui.FilterSectionViewHolder
import filter.SelectableFilter.SelectableFilterOption
import filter.SelectableFilter.SelectableFilterRange
import filter.FilterSection
import java.util.Locale

class SectionAdapter(
    private val sections: List<FilterSection>,
    private val locale: Locale
) : RecyclerView.Adapter<FilterSectionViewHolder>() {

    override fun getItemCount(): Int = sections.size

    override fun onBindViewHolder(holder: FilterSectionViewHolder, position: Int) {
        holder.bind(sections[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterSectionViewHolder {
        return FilterSectionViewHolder.create(parent, locale)
    }

    fun clearAllSelections() {
        // Sections whose filters list is null are skipped.
        sections.forEach{ it.filters?.forEach { filter -> filter.selected = false } }
        notifyDataSetChanged()
    }

    // Maps each section name to the ids of its selected filters, skipping sections with no selection
    fun getSelectedMap(): HashMap<String, List<String>> {
        val selections = HashMap<String, List<String>>()
        // Example: section price with filter a selected and b not gives price mapped to the list
        // holding a's value; a section with null filters or no selection gets no entry. Sections
        // sharing a name overwrite each other, the later one winning.
        sections
                .filter { section ->  section.filters?.any { it.selected } == true }
                .map { section ->
                    selections[section.name] = section.filters?.filter { it.selected }
                            ?.map { filter ->
                                when (filter) {
                                    is SelectableFilterOption -> filter.option.value
                                    is SelectableFilterRange -> filter.range.value
                                }
                            } ?: emptyList()
                }
        return selections
    }
}
