/*
 * A list row value for a show-more control that carries an enabled flag and the PlusFilter it
 * requests. equals and hashCode compare isEnabled and headerIndex by value but requestTypes by
 * reference.
 */
package app.info

import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter

class ShowMoreActivitiesInfo(val isEnabled: Boolean = true, val requestTypes: PlusFilter) : ListItemInfo {

    override var headerIndex: Int = 0
        /**
         * The private setter keeps headerIndex at 0 for outside code.
         */
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowMoreActivitiesInfo) return false
        if (isEnabled != other.isEnabled) return false
        if (headerIndex != other.headerIndex) return false
        return requestTypes === other.requestTypes
    }

    override fun hashCode(): Int {
        // The two hashes are added before the multiply by 31. Objects with the same requestTypes
        // reference hash the same, which keeps hashCode in line with equals.
        var result = isEnabled.hashCode() + requestTypes.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "ShowMoreActivitiesInfo(isEnabled=" + isEnabled + ", requestTypes(" +
                requestTypes + "), headerIndex=" + headerIndex + ")"
    }
}
