/*
 * Yields the box's voucherId as the comparable key for ordering BoxInfo entries.
 */
package pelneria

import app.info.BoxInfo

/**
 * Sort key is the voucher id and may be null.
 */
internal object SortKeyVoucherId : (BoxInfo) -> Comparable<*>? {
    override fun invoke(boxInfo: BoxInfo): Comparable<*>? = boxInfo.box.voucherId
}
