/*
 * A list row whose label resource is also its id and its equality key; headerIndex is always 0.
 */
package search.items

import app.info.ListItemInfo

/** The footer row of the search suggestions (e.g. "clear recent searches"), labelled by a string resource. */
data class SearchMoreItem(private val textRes: Int) : ListItemInfo {
    override val headerIndex = 0

    /** One footer per label, so the label identifies the row. */
    val id: Int
        get() = textRes

    fun textResId(): Int = textRes
}
