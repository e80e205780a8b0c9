/*
 * Voucher validity as a kind plus an optional date and an optional month count, either of which
 * may be null. toString prints the object as VoucherValidity.
 */
package com.norvino.beneficiary.domain.model

import org.threeten.bp.LocalDateTime

data class VoucherValidity2(
    val type: ValidityType,
    val date: LocalDateTime?,
    val months: Int?
){
    override fun toString(): String = "VoucherValidity(type=$type, date=$date, months=$months)"

    enum class ValidityType { DATE, DURATION, UNLIMITED }
}
