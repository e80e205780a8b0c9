/*
 * Activity row for a plus offer. The BoxActivity is passed to BaseActivityInfo as activityData and
 * also kept as plusActivityData, alongside a locale, a lock state, an optional
 * LocalSbxPlusActivityProduct and the same display flags as ActivityInfo. Unlike in ActivityInfo,
 * headerIndex is mutable and can be set after construction. Equality first applies the base index,
 * data and header check, then compares every flag, the product and the derived certification.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import java.util.Locale

open class PlusActivityInfo(
        activityIndex: Int,
        val plusActivityData: BoxActivity,
        val locale: Locale?,
        val isLocked: Boolean = false,
        open val isFavourite: Boolean = false,
        open var isFaded: Boolean = false,
        open var isGone: Boolean = false,
        open var enableFavourites: Boolean = true,
        val plusProduct: LocalSbxPlusActivityProduct? = null,
        open val isEnabled: Boolean = false
) : BaseActivityInfo(activityIndex, plusActivityData) {
    /**
     * BaseActivityInfo.equals and hashCode also read this through the override, so both reflect
     * the assigned value.
     */
    override var headerIndex: Int = 0

    /**
     * Null when basicInfo, partner or certifications is absent; otherwise it tells whether
     * COVID_19 is listed.
     */
    val isCovidPartner: Boolean?
        get() = plusActivityData.basicInfo?.partner?.certifications?.contains(
                Partner.Certification.COVID_19
        )
    

    override fun toString(): String {
        return "ActivityInfo($activityIndex, ${plusActivityData.basicInfo?.name}, favourite:$isFavourite, faded:$isFaded), gone:$isGone, enableFavourites:$enableFavourites" +
                " plusProduct: $plusProduct"
    }

    /**
     * The type check uses PlusActivityInfo, so an ActivityInfo holding the same activity never
     * equals this row.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlusActivityInfo) return false
        if (!super.equals(other)) return false

        if (activityData != other.activityData) return false
        if (isLocked != other.isLocked) return false
        if (isFavourite != other.isFavourite) return false
        if (isFaded != other.isFaded) return false
        if (isGone != other.isGone) return false
        if (headerIndex != other.headerIndex) return false
        if (enableFavourites != other.enableFavourites) return false
        if (plusProduct != other.plusProduct) return false
        if (isEnabled != other.isEnabled) return false
        if (isCovidPartner != other.isCovidPartner) return false

        return true
    }

    /**
     * Leaves out isEnabled, which equals does compare, so equal rows still hash alike. A null
     * product or a null certification result adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + activityData.hashCode()
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + headerIndex
        result = 31 * result + isFavourite.hashCode()
        result = 31 * result + isFaded.hashCode()
        result = 31 * result + isGone.hashCode()
        result = 31 * result + enableFavourites.hashCode()
        result = 31 * result + (plusProduct?.hashCode() ?: 0)
        result = 31 * result + (isCovidPartner?.hashCode() ?: 0)
        return result
    }
}
