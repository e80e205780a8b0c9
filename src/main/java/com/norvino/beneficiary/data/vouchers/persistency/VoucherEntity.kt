/*
 * Describes one stored voucher as a row of the Voucher table, with its status and booking flags,
 * expiry dates, links and the last search state kept alongside it.
 */
package com.norvino.beneficiary.data.vouchers.persistency

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import org.threeten.bp.LocalDateTime

/**
 * The code is the primary key, so each voucher code has at most one row. The embedded search
 * filter's fields become columns of this same table, and searchDate and searchTimestamp are stored
 * under the columns date and timestamp.
 */
@Entity(tableName = "Voucher")
data class VoucherEntity(
    @PrimaryKey
    val code: String,
    val confirmationCode: String?,
    val status: Voucher.VoucherStatus,
    val type: Voucher.StayType?,
    val isBooked: Boolean,
    val isRedeemed: Boolean,
    val isInvoiced: Boolean,
    val expirationDate: LocalDateTime?,
    val gracePeriodEndDate: LocalDateTime?,
    val bookingUrl: String?,
    val exchangeUrl: String?,
    @Embedded
    val searchTerm: FilterInformation,
    @ColumnInfo(name = "date")
    val searchDate: LocalDateTime?,
    @ColumnInfo(name = "timestamp")
    val searchTimestamp: LocalDateTime?,
    val reviewsSortType: ReviewSortOrder,
    @ColumnInfo(name = "recentSearches")
    val recentSearches: List<String>,
    @ColumnInfo(name = "productId")
    val productId: String?,
    @ColumnInfo(name = "userEmail")
    val userEmail: String?
)
