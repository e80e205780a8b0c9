/*
 * Maps a BoxInfo to its headerType for use as a comparable ordering key.
 */
package pelneria

import app.info.BoxInfo

/**
 * Sort key is the header type and may be null.
 */
internal object SortKeyHeaderType : (BoxInfo) -> Comparable<*>? {
    override fun invoke(boxInfo: BoxInfo): Comparable<*>? = boxInfo.headerType
}
