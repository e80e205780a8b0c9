/*
 * Wraps options and ranges so the screen can mark them chosen.
 */
package filter

/** One option or range of a [FilterSection] that the user can select. */
sealed class SelectableFilter {
    /**
     * Declared in the sealed parent, so data-class equals and copy ignore it, and a copy starts
     * unselected.
     */
    var selected: Boolean = false

    data class SelectableFilterOption(val option: FilterOption) : SelectableFilter()

    data class SelectableFilterRange(val range: FilterRange) : SelectableFilter()
}
