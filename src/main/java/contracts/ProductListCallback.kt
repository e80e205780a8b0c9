/*
 * A NavigationTarget that receives a fragment, a title, string-keyed filter and sorting maps, and
 * a FilterOption list.
 */
package contracts

import androidx.fragment.app.Fragment
import filter.FilterOption
import navigation.NavigationTarget

interface ProductListCallback : NavigationTarget {

    fun showFragment(fragment: Fragment)

    fun showTitle(title: String)

    fun showFilters(filters: Map<String, List<String>>)

    fun showSorting(sorting: Map<String, List<String>>)

    fun showFilterList(filters: List<FilterOption>)
}
