package filter

/** One bucket of a range filter (e.g. a price band); either bound may be open. */
data class FilterRange(
    val value: String,
    val lower: Int?,
    val upper: Int?,
    val count: Int,
)
