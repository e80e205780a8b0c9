/*
 * Yields the box name as the comparable key for ordering BoxInfo entries.
 */
package pelneria

import app.info.BoxInfo

/**
 * Sort key is the box name and may be null.
 */
internal object SortKeyName : (BoxInfo) -> Comparable<*>? {
    override fun invoke(boxInfo: BoxInfo): Comparable<*>? = boxInfo.box.name
}
