package pelneria

import app.info.BoxInfo

/**
 * sort key by expiration date of box
 */
internal object SortKeyExpirationDate : (BoxInfo) -> Comparable<*>? {
    /**
     * The key is null when the box has no expiration date.
     */
    override fun invoke(boxInfo: BoxInfo): Comparable<*>? = boxInfo.box.expirationDate
}
