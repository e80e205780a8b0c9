/*
 * The section kind picks how the filter screen draws it.
 */
package filter

/** How a filter section is shown: chips with one choice (common), a checkbox list (non-common), or not at all. */
enum class FilterType {
    COMMON_FILTER,
    NON_COMMON_FILTER,
    NON_FILTER,
}
