/*
 * Callers identify the voucher by its code only.
 */
package navigation

/** Opens one voucher, by its code. */
interface VoucherNavigation {
    fun openVoucher(voucherCode: String)
}
