/*
 * Maps each registered-voucher status from the API model one-to-one onto a box status. The when
 * has no else branch, so a new API status does not compile until it is mapped here.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import com.norvino.beneficiary.api.model.VoucherDetailsRegistered
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

fun VoucherDetailsRegistered.Status.toBoxStatus() = when (this) {
    VoucherDetailsRegistered.Status.GENERATE -> Box.BoxStatus.LOADED
    VoucherDetailsRegistered.Status.ACTIVATE -> Box.BoxStatus.VALID
    VoucherDetailsRegistered.Status.EXPIRE -> Box.BoxStatus.EXPIRED
    VoucherDetailsRegistered.Status.BURN -> Box.BoxStatus.BURNED
    VoucherDetailsRegistered.Status.SUSPEND -> Box.BoxStatus.SUSPENDED
    VoucherDetailsRegistered.Status.REFUND -> Box.BoxStatus.REFUNDED
}
