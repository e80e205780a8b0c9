/*
 * Represents an activity row by index and data only, with no display flags. It equals only another
 * ActivitySkeletonInfo with the same index and activityData, and its toString shows just the
 * activity id.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

class ActivitySkeletonInfo(activityId: Int, activityData: BoxActivity) :
    BaseActivityInfo(activityId, activityData) {
    override val headerIndex
        get() = 0

    override fun toString(): String {
        return "ActivitySkeletonInfo($activityIndex, ${activityData.activityId})"
    }

    override fun equals(other: Any?): Boolean {
        return other is ActivitySkeletonInfo && super.equals(other) && headerIndex == other.headerIndex
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + headerIndex
        return result
    }
}
