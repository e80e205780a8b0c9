package filter

/** A filter shown to every user (from the remote config) and the values of it that may be offered. */
data class CommonFilter(
    val filter: String,
    val values: List<String>,
)
