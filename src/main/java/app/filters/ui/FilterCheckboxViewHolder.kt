/*
 * Binds a selectable filter, either an option or a range, to a checkbox row in a recycler list. It
 * writes the label and the check state, and a click flips the model's selected flag. The factory
 * inflates the row and passes in the locale used to format range labels.
 */
package app.filters.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.formatRange
import filter.SelectableFilter
import filter.SelectableFilter.SelectableFilterOption
import filter.SelectableFilter.SelectableFilterRange
import java.util.Locale
import filters3.ViewFiltersOtherOptionsItemBinding

/**
 * ViewHolder rendering a filter option as a checkbox row.
 * Each click toggles the selection of its own filter.
 */
class FilterCheckboxViewHolder(
    val binding: ViewFiltersOtherOptionsItemBinding,
    private val locale: Locale
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filter: SelectableFilter) {

        when (filter) {
            is SelectableFilterOption -> setTitle(filter.option.label)
            is SelectableFilterRange -> setTitle(
                filter.range.formatRange(binding.root.context,
                    locale)
            )
        }

        // The check state is taken from the model on every bind, because a recycled holder still
        // shows the previous row's state.
        binding.filterCheck.isChecked = filter.selected

        // The listener is replaced on each bind so that a click acts on the filter now bound, and
        // the whole row is the click target.
        binding.root.setOnClickListener {
            onCheckboxClicked(this, filter, it)
        }
    }

    private fun onCheckboxClicked(
        checkboxViewHolder: FilterCheckboxViewHolder,
        filter: SelectableFilter,
        it: View
    ) {
        // The checkbox is set from the old value before the flag flips, so both end up equal:
        // selected false gives checked true, then selected true. Nothing else is notified.
        checkboxViewHolder.binding.filterCheck.isChecked = !filter.selected
        filter.selected = !filter.selected
    }

    private fun setTitle(title: String?) {
        binding.filterLabel.text = title
    }

    companion object Factory {
        fun create(parent: ViewGroup,locale: Locale): FilterCheckboxViewHolder {
            return FilterCheckboxViewHolder(
                ViewFiltersOtherOptionsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), locale
            )
        }
    }
}
