package app.vouchers.home

import voucherlist.VoucherInfo

/**
 * Sort key by voucher date, returned as a nullable Comparable.
 */
internal object VoucherDateSortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return info.voucher.date
    }
}
