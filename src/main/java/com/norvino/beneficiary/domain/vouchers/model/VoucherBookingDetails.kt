/*
 * Immutable booking attached to a Voucher; its presence drives hasBooking, isUsed and isBookable
 * there.
 */
package com.norvino.beneficiary.domain.vouchers.model

import app.model.Restrictions
import org.threeten.bp.LocalDateTime

/**
 * Only the experience, partner and start date are required; every other field besides
 * isCancellable may be null.
 */
data class VoucherBookingDetails(
    val experienceId: String,
    val partnerId: String,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime?,
    val status: BookingStatus?,
    val bookingRawStatus: String?,
    val upcomingExperienceId : String?,
    val upcomingExperienceName : String?,
    val partner: Partner?,
    val peopleNumber : String?,
    val isCancellable: Boolean,
    val cancellationUntilDate: LocalDateTime?,
    val cancellationDaysUntil: Float?,
    val components: List<Experience2>?,
    val restrictions: Restrictions?,
    val images: List<ItemImage2>?,
) {
    /**
     * Has just two values, and the status field is nullable, so readers must handle null.
     */
    enum class BookingStatus {
        CONFIRMED, PENDING
    }
}
