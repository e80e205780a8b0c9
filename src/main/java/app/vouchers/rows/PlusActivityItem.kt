/*
 * Wraps an ActivityInfo as a row whose type equals its activityIndex.
 */
package app.vouchers.rows

import app.info.ActivityInfo

class PlusActivityItem(val info: ActivityInfo) : ItemType(info.activityIndex)
