/*
 * Shared base for activity rows, holding the row index and its BoxActivity. Equality and hashing
 * cover exactly these two plus headerIndex, which subclasses override and which is read here
 * through that override.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

open class BaseActivityInfo(val activityIndex: Int, open val activityData: BoxActivity) : ListItemInfo {
    override val headerIndex = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseActivityInfo) return false

        if (activityIndex != other.activityIndex) return false
        if (activityData != other.activityData) return false
        if (headerIndex != other.headerIndex) return false

        return true
    }

    /**
     * Example: index 2, data hash 5 and headerIndex 0 give (2*31+5)*31+0 = 2077.
     */
    override fun hashCode(): Int {
        var result = activityIndex
        result = 31 * result + activityData.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "BaseActivityInfo(activityIndex=$activityIndex, activityData=$activityData, headerIndex=$headerIndex)"
    }
}
