/*
 * List row for a Box under a VoucherSection header, carrying loading, header-visibility and locale
 * settings.
 */
package app.info

import app.vouchers.ui.VoucherSection
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import java.util.Locale

open class BoxInfo(val box: Box,
                   headerType: VoucherSection, val isLoading: Boolean,
                   val showHeader: Boolean, val locale: Locale?
) : HeaderedInfo(headerType) {
    /**
     * Mutable, so it can be assigned after construction, and it takes part in equals and hashCode.
     */
    override var headerIndex: Int = 0

    /**
     * Compares only box, isLoading and headerIndex, so rows that differ only in headerType,
     * showHeader or locale count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxInfo) return false

        if (box != other.box) return false
        if (isLoading != other.isLoading) return false
        if (headerIndex != other.headerIndex) return false

        return true
    }

    override fun hashCode(): Int {
        var result = box.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "BoxInfo(box=$box, loading=$isLoading, headerIndex=$headerIndex)"
    }
}
