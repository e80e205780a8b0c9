package app.vouchers.home

import voucherlist.VoucherInfo

/**
 * Sort key by the booking's start date; null when the voucher has no booking.
 */
internal object VoucherDateSortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return info.voucher.booking?.startDate
    }
}
