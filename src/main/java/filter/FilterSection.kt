/*
 * Holds the filter screen's sections. Each keeps its options or ranges wrapped as selectable
 * items, and the screen changes filters and expanded in place.
 */
package filter

/** A filter as the filter screen shows it: a header and its selectable options or ranges. */
data class FilterSection(
    val name: String,
    val label: String?,
    val type: FilterType,
    var filters: List<SelectableFilter>?,
    var expanded: Boolean = false,
) {
    /**
     * An empty (non-null) options list still wins: the section then has no items and the ranges
     * are ignored.
     */
    companion object {
        /** A section of [type] for [filter]: its options, else its ranges, all unselected. */
        fun create(filter: Filter, type: FilterType): FilterSection =
            FilterSection(
                name = filter.name,
                label = filter.label,
                type = type,
                filters = filter.options?.map { SelectableFilter.SelectableFilterOption(it) }
                    ?: filter.ranges?.map { SelectableFilter.SelectableFilterRange(it) },
            )
    }
}
