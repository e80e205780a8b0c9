package app.vouchers.home

import voucherlist.VoucherInfo

/**
 * Sort key by booking expiration date; null when the voucher has no booking.
 */
internal object VoucherExpirySortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return info.voucher.booking?.expirationDate
    }
}
