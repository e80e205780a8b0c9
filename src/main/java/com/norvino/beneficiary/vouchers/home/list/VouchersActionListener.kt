/*
 * Turns the fragment into a plain (action, voucher) function that passes each call unchanged to
 * the fragment's state presenter, which is read again on every call.
 */
package com.norvino.beneficiary.vouchers.home.list

import com.norvino.beneficiary.domain.vouchers.model.Voucher

internal class VouchersActionListener(
    private val fragment: VouchersFragment
) : (VoucherAction, Voucher) -> Unit {
    override fun invoke(action: VoucherAction, voucher: Voucher) {
        fragment.statePresenter.onAction(action, voucher)
    }
}
