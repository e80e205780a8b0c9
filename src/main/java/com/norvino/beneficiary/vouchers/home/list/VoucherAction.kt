/*
 * Enumerates the actions that travel with a voucher to the list's action listener.
 */
package com.norvino.beneficiary.vouchers.home.list

enum class VoucherAction {
    CARD,
    PASS,
    MORE,
    DETAILS
}
