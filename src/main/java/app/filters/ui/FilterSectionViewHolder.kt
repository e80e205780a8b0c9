/*
 * Binds one filter section to a header with a title, an expandable list and a collapsed summary.
 * On bind it stores the section and builds a flexbox chip list for common sections or a divided
 * vertical list for other sections. It then shows either the list or the summary according to the
 * section's expanded flag, which lives on the model so the state survives rebinding. Header clicks
 * flip that flag and switch the views. The summary reads selections from the adapter built for the
 * current section, so populateList must run before any summary update.
 */
package app.filters.ui

import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.addDecorationIfEmpty
import app.filters.FilterAdapter
import app.filters.SelectedFilterAdapter
import app.format.formatRange
import app.resources3.DrawableIds
import app.resources3.StringIds
import app.util.replacePlaceholderIgnoreCase
import com.google.android.flexbox.FlexboxLayoutManager
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.makeInvisible
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import filter.FilterSection
import filter.FilterType
import filter.SelectableFilter
import filter.SelectableFilter.SelectableFilterOption
import filter.SelectableFilter.SelectableFilterRange
import java.util.Locale
import filters3.ViewFiltersSectionBinding

/**
 * View holder responsible for populating adapters and views
 * for each individual [FilterSection].
 *
 * [populateList] provides the adapter and list view matching the section type.
 *
 * [expand] and [collapse] are responsible for switching the list, the summary
 * views and the indicator drawable as the header is clicked.
 *
 * [updateSummary] responsible for providing a smaller view of the section
 * showing the selected filter label(s), if any.
 *
 */
class FilterSectionViewHolder(
    private val binding: ViewFiltersSectionBinding,
    private val locale: Locale
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind before any other method runs. Every other method reads it, and reading it before
     * bind throws.
     */
    private lateinit var section: FilterSection
    /**
     * Only the adapter matching the section type is non-null, and the summaries read selections
     * from it.
     */
    private var commonAdapter: FilterAdapter? = null
    private var otherAdapter: SelectedFilterAdapter? = null

    fun bind(section: FilterSection) {
        this.section = section
        binding.filterTitle.text = section.label
        populateList()
        updateListVisibility()
        binding.root.setOnClickListener { onHeaderClicked(this, it) }
    }

    /**
     * Logic around the header click interaction.
     *
     * If the list is currently hidden, we will expand the list and hide
     * the summary title/description at the same time. If the list is visible,
     * we will collapse the list and show the summary views instead.
     * @param holder represents the holder for the section
     * @param view represents the clicked view
     */
    private fun onHeaderClicked(holder: FilterSectionViewHolder, view: View) {
        holder.toggleExpanded()
    }

    /**
     * Toggles the section between collapsed and expanded list states.
     */
    private fun toggleExpanded() {
        // The flag is written before collapse or expand because the summary code fills text only
        // while section.expanded is false. Flipping it later would leave a stale summary.
        if (section.expanded) {
            section.expanded = false
            collapse()
            TransitionManager.beginDelayedTransition(binding.root)
        } else {
            section.expanded = true
            expand()
            TransitionManager.beginDelayedTransition(binding.root)
        }
    }


    private fun updateListVisibility() {
        // Both lists are hidden first because setIndicatorVisibility only touches the list for
        // this section's type. The other list, possibly shown for a previous section on this
        // recycled holder, therefore stays hidden.
        binding.filterCommonList.hide()
        binding.filterOtherList.hide()
        if (section.expanded) {
            expand()
        } else {
            collapse()
        }
    }

    private fun populateList() {
        // Adapters from a previous section are dropped. If filters is null, neither is rebuilt and
        // the summary methods skip their text updates.
        commonAdapter = null
        otherAdapter = null
        section.filters?.let { filters ->
            when (section.type) {
                FilterType.COMMON_FILTER -> setupCommonList(filters)
                FilterType.NON_COMMON_FILTER -> setupOtherList(filters)
                FilterType.NON_FILTER -> Unit
            }
        }
    }

    /**
     * Chips wrap in a flexbox layout, and a new layout manager and adapter are set on every bind.
     */
    private fun setupCommonList(filters: List<SelectableFilter>) {
        commonAdapter = FilterAdapter(filters,locale)
        val recyclerView = binding.filterCommonList
        val layoutManager = FlexboxLayoutManager(binding.root.context)
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        recyclerView.layoutManager = layoutManager
        binding.filterCommonList.adapter = commonAdapter
    }

    /**
     * Builds a vertical list with a divider. If the divider drawable cannot be loaded, the
     * decoration keeps its default drawable.
     */
    private fun setupOtherList(filters: List<SelectableFilter>) {
        otherAdapter = SelectedFilterAdapter(filters,locale)
        val dividerDrawable =
            ContextCompat.getDrawable(binding.root.context, DrawableIds.product_list_divider)
        val divider = DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        dividerDrawable?.let { divider.setDrawable(it) }
        binding.filterOtherList.layoutManager = LinearLayoutManager(binding.root.context)
        // This runs on every bind, so the same RecyclerView may already carry decorations when it
        // is reached.
        binding.filterOtherList.addDecorationIfEmpty(divider)
        binding.filterOtherList.adapter = otherAdapter
    }

    /**
     * Collapsed state: shows the summary views and close indicator, hides the list, then lets the
     * type-specific summary hide whichever views have nothing to show.
     */
    private fun collapse() {
        binding.filterSelectedCount.show()
        binding.filterSelectedDescription.show()
        binding.filterCloseIndicator.show()
        setIndicatorVisibility(false)
        updateSummary()
        binding.filterArrow.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, DrawableIds.ic_arrow_down_primary_selector)
        )
    }

    private fun updateSummary() {
        when (section.type) {
            FilterType.COMMON_FILTER -> showCommonSummary()
            FilterType.NON_COMMON_FILTER -> showOtherSummary()
            FilterType.NON_FILTER -> Unit
        }
    }

    /**
     * Common sections show a single selection. The count view is made invisible, and the
     * description shows the adapter's selected option label or range text, or turns invisible when
     * nothing is selected.
     */
    private fun showCommonSummary() {
        binding.filterSelectedCount.makeInvisible()
        commonAdapter?.let { adapter ->
            if (!section.expanded) {
                adapter.getSelectedItem()?.let { selected ->
                    binding.filterSelectedDescription.show()
                    val description = when(selected) {
                        is SelectableFilterOption -> selected.option.label
                        is SelectableFilterRange -> selected.range.formatRange(binding.root.context, locale)
                    }
                    binding.filterSelectedDescription.text = description
                } ?: run {
                    binding.filterSelectedDescription.makeInvisible()
                }
            }
        }
    }

    private fun showOtherSummary() {
        otherAdapter?.let { adapter ->
            if (!section.expanded) {
                // Worked example: three selected items give the first item's label as the
                // description and count = 2. The count view then shows the more_filters_selected
                // text with its selectedFiltersNumber placeholder replaced by 2. One item gives an
                // empty count text.
                val selectedItems = adapter.getSelectedItems()
                if (selectedItems.isNotEmpty()) {
                    binding.filterSelectedDescription.show()
                    // A missing option label falls back to an empty string.
                    val firstItemDescription = when(val firstItem = selectedItems.first()) {
                        is SelectableFilterOption -> firstItem.option.label ?: ""
                        is SelectableFilterRange -> firstItem.range.formatRange(binding.root.context, locale)
                    }
                    val count = selectedItems.size - 1
                    val extraCountText =  if (selectedItems.size > 1) {
                        binding.filterSelectedCount.show()
                        binding.root.context
                            .getString(StringIds.more_filters_selected)
                            .replacePlaceholderIgnoreCase(
                                "selectedFiltersNumber",
                                count.toString()
                            )
                    } else {
                        ""
                    }
                    binding.filterSelectedDescription.text = firstItemDescription
                    binding.filterSelectedCount.text = extraCountText
                } else {
                    // With no selection, both summary views become invisible even though collapse
                    // had just shown them.
                    binding.filterSelectedDescription.makeInvisible()
                    binding.filterSelectedCount.makeInvisible()
                }
            }
        }
    }

    /**
     * Drives only the list matching the section type, passing the expanded state to setGoneUnless.
     * Non-filter sections leave both lists untouched.
     */
    private fun setIndicatorVisibility(expanded: Boolean) {
        when (section.type) {
            FilterType.COMMON_FILTER -> binding.filterCommonList.setGoneUnless(expanded)
            FilterType.NON_COMMON_FILTER -> binding.filterOtherList.setGoneUnless(expanded)
            FilterType.NON_FILTER -> Unit
        }
    }

    /**
     * Expanded state: hides the summary views and close indicator, passes true for the section's
     * list and switches the arrow to the top drawable.
     */
    private fun expand() {
        binding.filterSelectedCount.makeInvisible()
        binding.filterSelectedDescription.makeInvisible()
        binding.filterCloseIndicator.makeInvisible()
        setIndicatorVisibility(true)
        binding.filterArrow.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, DrawableIds.ic_arrow_top_primary_selector)
        )
    }

    /**
     * Inflates the section layout against the parent without attaching it, as RecyclerView
     * requires.
     */
    companion object Factory {
        fun create(parent: ViewGroup,locale: Locale): FilterSectionViewHolder {
            return FilterSectionViewHolder(
                ViewFiltersSectionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ), locale
            )
        }
    }
}
