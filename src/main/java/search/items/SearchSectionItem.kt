/*
 * A header row keyed and compared by its title resource, always under header index 0.
 */
package search.items

import app.info.ListItemInfo

/**
 * A section title in the search results (recent searches, suggestions); [textRes] is its title.
 */
data class SearchSectionItem(private val textRes: Int) : ListItemInfo {
    override val headerIndex = 0

    val id: Int
        get() = textRes
}
