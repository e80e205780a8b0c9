/*
 * Wraps a PlusActivityInfo as a list item, passing its activityIndex to ItemType.
 */
package app.vouchers.rows

import app.info.PlusActivityInfo

class BoxInfoItem(val info: PlusActivityInfo)
    : ItemType(info.activityIndex) {
}
