/*
 * Section header row for one VoucherSection, with a mutable headerIndex that takes part in
 * equality and hashing.
 */
package app.info

import app.vouchers.ui.VoucherSection

class HeaderInfo(val headerType: VoucherSection) : ListItemInfo {
    override var headerIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderInfo) return false
        // Compares by reference, so two distinct headerType instances differ here even if they are
        // equal by value.
        if (headerType !== other.headerType) return false
        return headerIndex == other.headerIndex
    }

    override fun hashCode(): Int {
        var result = headerType.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "HeaderInfo($headerType)"
    }
}
