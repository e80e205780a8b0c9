/*
 * An upcoming-voucher variant of BoxInfo that adds headerIndex on top of the parent's equality.
 */
package app.info

import app.vouchers.ui.VoucherSection
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import java.util.Locale

class UpcomingInfo(
    box: Box,
    headerType: VoucherSection,
    loading: Boolean,
    showHeader: Boolean,
    locale: Locale
) :
    BoxInfo(box, headerType, loading, showHeader, locale) {

    override var headerIndex: Int = 0
        get() = field

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a plain BoxInfo or another subclass never equals an
        // UpcomingInfo, even when built from the same box.
        if (other == null || other.javaClass != javaClass) return false
        if (!super.equals(other)) return false
        val x = other as UpcomingInfo
        return headerIndex == x.headerIndex
    }

    /**
     * The parent's hash is combined with headerIndex, matching the fields that equals checks.
     */
    override fun hashCode() = 31 * super.hashCode() + headerIndex

}
