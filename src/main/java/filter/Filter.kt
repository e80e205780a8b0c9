package filter

/**
 * A product filter as the product list and the filter screen use it: its name (the query key),
 * its label, and either options or ranges to pick from.
 */
data class Filter(
    val name: String,
    val label: String?,
    val options: List<FilterOption>?,
    val ranges: List<FilterRange>?,
)
