package pelneria

import app.info.BoxInfo
import app.voucher2.isUnassigned

/**
 * sort key by whether the box is yet to be assigned
 */
internal object SortKeyUnassigned : (BoxInfo) -> Comparable<*>? {
    /**
     * Boolean key: the unassigned boxes sort after the assigned ones in ascending order.
     */
    override fun invoke(boxInfo: BoxInfo): Comparable<*>? = isUnassigned(boxInfo.box)
}
