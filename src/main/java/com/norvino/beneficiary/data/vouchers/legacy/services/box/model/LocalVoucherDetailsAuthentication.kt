/*
 * Keeps a voucher's authentication details with its dates as LocalDateTime, while product and
 * bundle stay in their API types.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.BundleDetails
import com.norvino.beneficiary.api.model.VoucherDetailsAuthentication
import com.norvino.beneficiary.api.model.VoucherDetailsProduct

import org.threeten.bp.LocalDateTime

/**
 * The grace period end, product and bundle may be absent and default to null.
 */
data class LocalVoucherDetailsAuthentication(
    val id: String,
    val status: VoucherDetailsAuthentication.Status,
    val expirationDate: LocalDateTime,
    val gracePeriodEndDate: LocalDateTime? = null,
    val product: VoucherDetailsProduct? = null,
    val bundle: BundleDetails? = null
)
