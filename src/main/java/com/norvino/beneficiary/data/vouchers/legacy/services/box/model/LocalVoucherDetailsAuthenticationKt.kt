/*
 * Converts voucher authentication data from the API into local form and maps both API voucher
 * status enums onto the shared Box status, so either source gives the same box state.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.VoucherDetails
import com.norvino.beneficiary.api.model.VoucherDetailsAuthentication
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

/**
 * Both dates go through toLocalDateTime, but a null grace period end stays null instead of being
 * converted; product and bundle are passed on unchanged.
 */
fun VoucherDetailsAuthentication.toLocalVoucherDetailsAuthentication(): LocalVoucherDetailsAuthentication =
    LocalVoucherDetailsAuthentication(
        id = id,
        status = status,
        expirationDate = expirationDate.toLocalDateTime(),
        gracePeriodEndDate = gracePeriodEndDate?.toLocalDateTime(),
        product = product,
        bundle = bundle
    )

/**
 * The when has no else branch, so a new constant in the API status enum stops compilation until a
 * Box status is chosen for it.
 */
fun VoucherDetailsAuthentication.Status.toBoxStatus(): Box.BoxStatus {
    return when (this) {
        // GENERATE maps to LOADED, not VALID; only ACTIVATE yields a valid box.
        VoucherDetailsAuthentication.Status.GENERATE -> Box.BoxStatus.LOADED
        VoucherDetailsAuthentication.Status.ACTIVATE -> Box.BoxStatus.VALID
        VoucherDetailsAuthentication.Status.EXPIRE -> Box.BoxStatus.EXPIRED
        VoucherDetailsAuthentication.Status.SUSPEND -> Box.BoxStatus.SUSPENDED
        VoucherDetailsAuthentication.Status.BURN -> Box.BoxStatus.BURNED
        VoucherDetailsAuthentication.Status.REFUND -> Box.BoxStatus.REFUNDED
    }
}

/**
 * Mirrors the mapping above for VoucherDetails statuses, so both need the same change to keep box
 * states consistent.
 */
fun VoucherDetails.Status.toBoxStatus(): Box.BoxStatus {
    return when (this) {
        VoucherDetails.Status.GENERATE -> Box.BoxStatus.LOADED
        VoucherDetails.Status.ACTIVATE -> Box.BoxStatus.VALID
        VoucherDetails.Status.EXPIRE -> Box.BoxStatus.EXPIRED
        VoucherDetails.Status.SUSPEND -> Box.BoxStatus.SUSPENDED
        VoucherDetails.Status.BURN -> Box.BoxStatus.BURNED
        VoucherDetails.Status.REFUND -> Box.BoxStatus.REFUNDED
    }
}
