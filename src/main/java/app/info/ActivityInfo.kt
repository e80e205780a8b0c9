/*
 * Wraps one BoxActivity as a list row, adding display flags for the badge, favourite, faded, gone,
 * favourite-toggle and enabled states. Equality and hashing start from BaseActivityInfo's index,
 * data and header comparison, then add every flag plus the derived COVID-19 certification.
 * Reassigning isFaded, isGone or enableFavourites therefore changes both results.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

open class ActivityInfo(
    activityIndex: Int,
    override val activityData: BoxActivity,
    val showBadge: Boolean = false,
    open val isFavourite: Boolean = false,
    open var isFaded: Boolean = false,
    open var isGone: Boolean = false,
    open var enableFavourites: Boolean = true,
    open val isEnabled: Boolean = false
) : BaseActivityInfo(activityIndex, activityData) {
    override val headerIndex
        get() = 0

    /**
     * Null when basicInfo, partner or certifications is missing. Otherwise it is true or false
     * depending on whether the certification list holds COVID_19.
     */
    val isCovidPartner: Boolean?
        get() = activityData.basicInfo?.partner?.certifications?.contains(
            Partner.Certification.COVID_19
        )

    override fun toString(): String {
        return "ActivityInfo($activityIndex, ${activityData.basicInfo?.name}, favourite:$isFavourite, faded:$isFaded), gone:$isGone, enableFavourites:$enableFavourites"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityInfo) return false
        // BaseActivityInfo.equals contributes the activityIndex check, the one field not compared
        // below. An ActivitySkeletonInfo or PlusActivityInfo never reaches this line, because the
        // type check above rejects it.
        if (!super.equals(other)) return false

        if (activityData != other.activityData) return false
        if (showBadge != other.showBadge) return false
        if (isFavourite != other.isFavourite) return false
        if (isFaded != other.isFaded) return false
        if (isGone != other.isGone) return false
        if (headerIndex != other.headerIndex) return false
        if (enableFavourites != other.enableFavourites) return false
        if (isEnabled != other.isEnabled) return false
        if (isCovidPartner != other.isCovidPartner) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + activityData.hashCode()
        result = 31 * result + showBadge.hashCode()
        result = 31 * result + headerIndex
        result = 31 * result + isFavourite.hashCode()
        result = 31 * result + isFaded.hashCode()
        result = 31 * result + isGone.hashCode()
        result = 31 * result + enableFavourites.hashCode()
        result = 31 * result + isEnabled.hashCode()
        // A null certification result contributes 0, matching the null branch of isCovidPartner.
        result = 31 * result + (isCovidPartner?.hashCode() ?: 0)
        return result
    }
}
