package app.vouchers.home

import voucherlist.VoucherInfo

/**
 * Sort key by the voucher's expiration date.
 */
internal object VoucherExpirySortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return info.voucher.expirationDate
    }
}
