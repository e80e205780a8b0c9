/*
 * List row wrapping a FilterInformation. SearchInfo and PreviousPredictiveSearchInfo extend it by
 * building that object from their own arguments.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

open class FilterInfo(
    val filter: FilterInformation
) : ListItemInfo {
    override val headerIndex = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a FilterInfo never equals a subclass instance, even
        // when both hold equal filters.
        if (javaClass != other?.javaClass) return false

        other as FilterInfo

        if (filter != other.filter) return false
        if (headerIndex != other.headerIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "FilterInfo(filter=$filter)"
    }


}
