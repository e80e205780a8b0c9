/*
 * Converts the two API booking types into LocalBookingDetails, converting each date field and
 * copying the flags and status.
 */
@file:JvmName("LocalBookingDetailsKt")

package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.BookingDetails
import com.norvino.beneficiary.api.model.UpcomingExperienceBookingDetails

/**
 * cancellationPolicyDays is not passed here, so bookings mapped from BookingDetails always carry
 * null for it.
 */
fun BookingDetails.toLocalBookingDetails() = LocalBookingDetails(
    dateFrom = dateFrom.toLocalDateTime(),
    isCancellable = isCancellable,
    cancellableUntilDate = cancellableUntilDate?.toLocalDateTime(),
    dateTo = dateTo?.toLocalDateTime(),
    status = status
)

fun UpcomingExperienceBookingDetails.toLocalBookingDetails() = LocalBookingDetails(
    dateFrom = dateFrom.toLocalDateTime(),
    isCancellable = isCancellable,
    cancellationPolicyDays = cancellationPolicyDays,
    cancellableUntilDate = cancellableUntilDate?.toLocalDateTime(),
    dateTo = dateTo?.toLocalDateTime(),
    status = status
)
