package filter

/** One value of a filter, with its label and the number of products that have it. */
data class FilterOption(
    val value: String,
    val label: String?,
    val count: Int?,
)
