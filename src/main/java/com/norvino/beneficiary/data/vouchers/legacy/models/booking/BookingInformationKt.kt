/*
 * Works out availability over a stay from the per-date map in BookingInformation. The stay ends at
 * an explicit check-out, or failing that at check-in plus a duration in days. The days from
 * check-in up to, but not including, that end are looked up one at a time.
 */
@file:JvmName("BookingInformationKt")

package com.norvino.beneficiary.data.vouchers.legacy.models.booking

import app.util.daysBetween
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

fun BookingInformation.calculateAvailabilityStatus(
    checkIn: LocalDateTime,
    checkOut: LocalDateTime? = null,
    duration: kotlin.Long? = null
): DateAvailability.Status {
    val daysToCheck = checkIn
        .daysBetween(calculateActualCheckOutDate(checkIn, checkOut, duration))
    val daysAvailabilities =
        (0L until daysToCheck)
            .map { day -> availability[checkIn.plusDays(day).toLocalDate()]?.dayStatus }
    // The worst status wins, in the order UNAVAILABLE, PROVISIONAL, AVAILABLE. An empty stay, or
    // one with no known dates, counts as UNAVAILABLE.
    return when {
        daysAvailabilities.contains(DateAvailability.Status.UNAVAILABLE) -> DateAvailability.Status.UNAVAILABLE
        daysAvailabilities.contains(DateAvailability.Status.PROVISIONAL) -> DateAvailability.Status.PROVISIONAL
        daysAvailabilities.contains(DateAvailability.Status.AVAILABLE) -> DateAvailability.Status.AVAILABLE
        else -> DateAvailability.Status.UNAVAILABLE
    }
}

fun BookingInformation.getUnavailableDaysList(checkIn: LocalDate, checkOut: LocalDate): MutableList<DateAvailability>{
    val days = checkIn.daysBetween(checkOut)
    val list = mutableListOf<DateAvailability>()
    (0L until days).map {
        // Dates missing from the map are skipped, so only known unavailable days are returned.
        val today = availability[checkIn.plusDays(it)]
        if (today != null && today.dayStatus == DateAvailability.Status.UNAVAILABLE)
            list.add(today)
    }
    return list

}

fun BookingInformation.calculateActualCheckOutDate(
    checkIn: LocalDateTime,
    checkOut: LocalDateTime? = null,
    duration: kotlin.Long? = null
): LocalDateTime = checkOut ?: checkIn.plusDays(duration ?: 0)
