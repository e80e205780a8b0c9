/*
 * Implementations take their inputs through setters and open the screen with launch; base and
 * applied filters map a string key to string lists, and only the base map and subtitle accept
 * null.
 */
package app.filtering

import androidx.fragment.app.Fragment
import filter.Filter2

/**
 * Opens the filter screen for a list: the caller fragment gets the selected filters back in its
 * onActivityResult. [launch] throws EmptyFiltersException when there are no filters to offer.
 */
interface FiltersControl {
    fun setFragment(fragment: Fragment)
    fun setSubtitle(subtitle: String?)
    fun setBaseFilters(baseFilters: Map<String, List<String>>?)
    fun setAvailableFilters(availableFilters: List<Filter2>)
    fun setAppliedFilters(appliedFilters: Map<String, List<String>>)
    fun launch()
}
