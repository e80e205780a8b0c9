package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import org.threeten.bp.LocalDateTime

/**
 * A class used to represent an experience booked by a user.
 */
data class BookingEntity(

    val id: Int = 0,
    val voucherCode: String,
    val experienceId: String,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime?,
    val status: BoxBookingDetails.BookingStatus?,
    val bookingRawStatus: String?
)
