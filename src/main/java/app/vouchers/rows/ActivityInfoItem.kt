/*
 * Wraps an ActivityInfo as a list row whose type is its activityIndex.
 */
package app.vouchers.rows

import app.info.ActivityInfo

class ActivityInfoItem( info: ActivityInfo) : ItemType(info.activityIndex) {

    val info: ActivityInfo = info
}
