package filters

import filter.Filter2

/**
 * Parameters required by [GetFiltersUseCase] to build filter sections.
 */
data class FilterParams(
    /** All filters that the caller wants to present to the user. */
    val availableFilters: List<Filter2>,
    /** Filters already applied by the user, keyed by filter name. */
    val appliedFilters: Map<String, List<String>>,
    /**
     * Filters whose names are excluded from the [FilterSection] outputs.
     */
    val baseFilters: Map<String, List<String>>
)
