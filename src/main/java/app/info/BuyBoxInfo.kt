/*
 * List row under a VoucherSection header, holding a BuyProduct configuration and a connectivity
 * flag.
 */
package app.info

import app.vouchers.ui.VoucherSection
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct

class BuyBoxInfo(
    headerType: VoucherSection,
    val buyBoxConfiguration: BuyProduct,
    val isConnected: Boolean
) : HeaderedInfo(headerType) {
    /**
     * Mutable and compared in equals, so changing it after the row has been hashed changes its
     * hash.
     */
    override var headerIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BuyBoxInfo) return false

        if (isConnected != other.isConnected) return false
        if (headerIndex != other.headerIndex) return false
        if (buyBoxConfiguration != other.buyBoxConfiguration) return false

        return true
    }

    /**
     * Hashes only a subset of the fields that equals compares, so equal rows still share a hash.
     * Example: connected with headerIndex 2 gives 1231*31+2 = 38163.
     */
    override fun hashCode(): Int {
        var result = isConnected.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString(): String {
        return "BuyBoxInfo(isConnected=$isConnected, headerIndex=$headerIndex)"
    }
}
