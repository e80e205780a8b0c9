/*
 * Renders a selectable filter as a chip whose background and text colour follow the model's
 * selected flag. The label comes from an option or is formatted from a range in the given locale.
 * A click flips the flag and hands the filter to the caller's callback, and the chip's look
 * changes only when bind runs again. The factory inflates the layout without attaching it and
 * wires in the locale and the callback.
 */
package app.filters.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.formatRange
import com.norvino.beneficiary.R.color as ColorIds
import app.resources3.DrawableIds
import filter.SelectableFilter
import filter.SelectableFilter.SelectableFilterOption
import filter.SelectableFilter.SelectableFilterRange
import java.util.Locale
import filters3.ViewFiltersCommonOptionsItemBinding

/**
 * ViewHolder rendering a filter option as a selectable chip.
 * Each click toggles the selection and reports it to [changeFilterSelected].
 */
class FilterChipViewHolder(
    private val binding: ViewFiltersCommonOptionsItemBinding,
    private val locale:Locale,
    val changeFilterSelected: (SelectableFilter) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(filter: SelectableFilter) {

        when (filter) {
            is SelectableFilterOption -> setTitle(filter.option.label)
            is SelectableFilterRange -> setTitle(
                filter.range.formatRange(binding.root.context,
                    locale)
            )
        }

        // Both states are painted explicitly on each bind, since a recycled chip may still carry
        // the other look.
        if (filter.selected) {
            showSelectedState()
        } else {
            showUnselectedState()
        }

        // The listener sits on the container rather than the root, and it is replaced per bind so
        // it captures the filter now shown.
        binding.container.setOnClickListener { onFilterClicked(filter, it) }
    }

    private fun onFilterClicked(filter: SelectableFilter, view: View) {
        // The flag is flipped before the callback runs, so the receiver sees the new value. The
        // view itself is not restyled here.
        filter.selected = !filter.selected
        changeFilterSelected.invoke(filter)
    }

    private fun showSelectedState() {
        binding.container.background = ContextCompat
            .getDrawable(
                binding.root.context,
                DrawableIds.ic_filter_common_options_background_selected
            )
        binding.filterLabel.setTextColor(
            ContextCompat.getColor(binding.root.context, ColorIds.white)
        )
    }

    /**
     * Unselected chips use the plain background and the disabled text colour.
     */
    private fun showUnselectedState() {
        binding.container.background = ContextCompat
            .getDrawable(
                binding.root.context,
                DrawableIds.ic_filter_common_options_background
            )
        binding.filterLabel.setTextColor(
            ContextCompat.getColor(binding.root.context, ColorIds.text_disabled)
        )
    }

    private fun setTitle(title: String?) {
        binding.filterLabel.text = title
    }

    companion object Factory {

        /**
         * Inflates against the parent without attaching it, as RecyclerView requires for view
         * holders.
         */
        fun create(
            parent: ViewGroup,
            locale:Locale,
            changeFilterSelected: (SelectableFilter) -> Unit
        ): FilterChipViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return FilterChipViewHolder(
                ViewFiltersCommonOptionsItemBinding.inflate(inflater, parent, false),
                locale,
                changeFilterSelected
            )
        }
    }
}
