package com.norvino.beneficiary.data.vouchers.legacy.redux.states

/** A voucher's (box's) id, the key of the boxes in the redux state. */
typealias VoucherId = String
