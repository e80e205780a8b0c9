/*
 * Describes what a filter-bar slot shows. Filter and Sort carry default icons plus separate left
 * and right backgrounds, so they fit either side. Map has no defaults, mutable properties and a
 * single background, and only the right side accepts it.
 */
package app.ui.listing

import app.di4.DrawableIds

sealed class FilterOption {
    data class Filter(
        val showIcon: Boolean = true,
        val showCount: Boolean = false,
        val count: String = "",
        val icon: Int = DrawableIds.ic_filter,
        val backgroundRight: Int = DrawableIds.ic_filter_rounded_right_background,
        val backgroundLeft: Int = DrawableIds.ic_filter_rounded_left_background,
        val label: String
    ) : FilterOption()

    /**
     * Its properties are var, so a Map instance can be changed after it is passed in.
     */
    data class Map(
        var showIcon: Boolean,
        var icon: Int,
        var background: Int,
        var label: String,
    ) : FilterOption()

    data class Sort(
        val showIcon: Boolean = true,
        val icon: Int = DrawableIds.ic_sort_active,
        val backgroundRight: Int = DrawableIds.ic_filter_rounded_right_background,
        val backgroundLeft: Int = DrawableIds.ic_filter_rounded_left_background,
        val label: String
    ) : FilterOption()

}
