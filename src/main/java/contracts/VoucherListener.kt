/*
 * Declares one callback taking a Voucher and the Boolean inclTax flag.
 */
package contracts

import com.norvino.beneficiary.domain.vouchers.model.Voucher

interface VoucherListener {
    fun onVoucher(voucher: Voucher, inclTax: Boolean)
}
