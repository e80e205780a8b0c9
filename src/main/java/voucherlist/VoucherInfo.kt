/*
 * Voucher list row pairing a voucher with a loading flag and an optional locale; it is open, so it
 * can be subclassed.
 */
package voucherlist

import com.norvino.beneficiary.domain.vouchers.model.Voucher
import java.util.Locale

open class VoucherInfo(val voucher: Voucher, val loading: Boolean, val locale: Locale?) : ListItem {

    // The locale is not part of equality, hashing or the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the check is is-a, a subclass instance with the same voucher and loading flag
        // also counts as equal.
        if (other !is VoucherInfo) return false
        if (voucher != other.voucher) return false
        return loading == other.loading
    }

    override fun hashCode(): Int = voucher.hashCode() * 31 + loading.hashCode()

    override fun toString(): String = "VoucherInfo(voucher=$voucher, loading=$loading)"
}
