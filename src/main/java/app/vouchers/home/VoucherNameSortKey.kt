/*
 * Function1 that uses each voucher's name as the key when ordering by name.
 */
package app.vouchers.home

import voucherlist.VoucherInfo

internal object VoucherNameSortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return info.voucher.name
    }
}
