/*
 * Holds per-voucher banner flags in a table of its own, apart from Voucher.
 */
package com.norvino.beneficiary.data.vouchers.persistency

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by the voucher code, so there is one row per code.
 */
@Entity(tableName = "VoucherLocalData")
data class VoucherLocalDataEntity(
    @PrimaryKey
    val code: String,
    val closedCovidBanner: Boolean,
    val closedPromotionalBanner: Boolean,
    val displayedExtraNightBanner: Boolean
)
