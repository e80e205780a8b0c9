/*
 * Defines the Room table row for a booking kept on the device, tying a voucher code and user
 * details to the chosen experience, stay dates, availability map and price to pay.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Leaving id at 0 lets Room assign a new key on insert, and the embedded LocalPrice has its fields
 * stored as columns of this same table.
 */
@Entity(tableName = "local_booking_table")
data class LocalBookingEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val voucherCode: String,
        val activityId: String,
        val experienceId: String,
        val userInfo: UserInfo,
        val checkInDate: LocalDateTime?,
        val checkOutDate: LocalDateTime?,
        val instantBooking: Boolean?,
        val bookingAvailability: Map<LocalDate, DateAvailability>?,
        val duration: Int,
        val additionalRequirements: String,
        @Embedded
        val totalToPay: LocalPrice,
        val upsellPaymentUrl: String?,
        val selectedPaymentMethod: String?
)
