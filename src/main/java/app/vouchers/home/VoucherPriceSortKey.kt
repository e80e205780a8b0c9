package app.vouchers.home

import voucherlist.VoucherInfo

/**
 * Sort key by voucher price, returned as a nullable Comparable.
 */
internal object VoucherPriceSortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return info.voucher.price
    }
}
