package app.vouchers.home

import voucherlist.VoucherInfo

/**
 * Sort key by voucher price. The voucher model carries no price, so the key is null for every
 * voucher and leaves ties in their order.
 */
internal object VoucherPriceSortKey : Function1<VoucherInfo, Comparable<*>?> {
    override operator fun invoke(info: VoucherInfo): Comparable<*>? {
        return null
    }
}
