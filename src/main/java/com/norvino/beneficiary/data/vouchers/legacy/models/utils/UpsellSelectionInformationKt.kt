/*
 * Checks a chosen start and end date against a booking's per-day availability map. It finds
 * whether the range can be booked, how many nights go past the base duration, and the price of
 * those extra nights plus any optional activity. Days missing from the map count as unavailable.
 * Most results need both dates set and fall back to false, zero or a zero price otherwise.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import app.util.daysBetween
import app.util.ifAllNotNull2
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import kotlin.math.max
import org.threeten.bp.LocalDateTime
import price.util.sumPrices

fun UpsellSelectionInformation.isSelectable() =
    ifAllNotNull2(selectedStart, selectedEnd) { start, end ->
        val selectedDuration = start.daysBetween(end)
        // A range shorter than the base duration is rejected before availability is looked at;
        // with duration 2, a start on the 1st and an end on the 2nd gives 1 day, so the result is
        // false.
        return@ifAllNotNull2 if (selectedDuration < bookingInformation.duration) {
            false
        } else {
            val availabilityStatus = calculateAvailabilityStatus()
            availabilityStatus == DateAvailability.Status.AVAILABLE || availabilityStatus == DateAvailability.Status.PROVISIONAL
        }
    } ?: false


/**
 * Returns null for a day with no entry, unlike getAvailabilityOrUnavailable, which builds an
 * unavailable one.
 */
fun UpsellSelectionInformation.checkAvailability(dateToCheck: LocalDateTime) =
    bookingInformation.availability[dateToCheck.toLocalDate()]?.dayStatus

/**
 * A missing day becomes an entry that is unavailable for both day and stay, with an empty
 * LocalPrice.
 */
fun UpsellSelectionInformation.getAvailabilityOrUnavailable(date: LocalDateTime) =
    bookingInformation.availability[date.toLocalDate()]
        ?: DateAvailability(
            date = date.toLocalDate(),
            dayStatus = DateAvailability.Status.UNAVAILABLE,
            stayStatus = DateAvailability.Status.UNAVAILABLE,
            price = LocalPrice()
        )

/**
 * Checks days from start up to, but never including, the end date; with no end it checks duration
 * days, e.g. start on the 10th with duration 3 checks the 10th, 11th and 12th. With no start the
 * result is UNAVAILABLE.
 */
fun UpsellSelectionInformation.calculateAvailabilityStatus(): DateAvailability.Status {
    return selectedStart?.let { start ->
        val dates = (
            0 until (
                (selectedEnd?.let { end -> start.daysBetween(end) } ?: bookingInformation.duration)
                )
            ).map { dayOffset ->
            start.plusDays(dayOffset.toLong())
        }
        val availability = dates.map { date ->
            getAvailabilityOrUnavailable(date).dayStatus
        }
        return getAvailabilityStatus(availability)
    } ?: DateAvailability.Status.UNAVAILABLE
}

/**
 * With duration 2, a start on the 1st and an end on the 5th gives 4 days, so 2 extra nights;
 * shorter ranges are clamped to 0.
 */
fun UpsellSelectionInformation.calculateAmountOfExtraNights(): Int =
    ifAllNotNull2(selectedStart, selectedEnd) { start, end ->
        max(0, start.daysBetween(end) - bookingInformation.duration)
    } ?: 0

fun UpsellSelectionInformation.calculatePrice(): LocalPrice {
    // The currency comes from the first map entry with a non-blank currency code, in the map's
    // iteration order, and falls back to "EUR".
    val currencyCode = bookingInformation.availability.entries.firstOrNull {
        it.value.price.currencyCode.isNullOrBlank().not()
    }?.value?.price?.currencyCode ?: "EUR"

    val price = ifAllNotNull2(selectedStart, selectedEnd) { start, end ->

        var extraNightPrice: LocalPrice? = null
        // Extra nights start after the base duration and stop before the end; with duration 2, a
        // start on the 1st and an end on the 5th sums the prices of the 3rd and 4th. Days with no
        // entry pass a null price to sumPrices.
        var date = start.plusDays(bookingInformation.duration.toLong())
        while (date.isBefore(end)) {
            val priceForDate = bookingInformation.availability[date.toLocalDate()]?.price

            extraNightPrice = sumPrices(extraNightPrice, priceForDate)
            date = date.plusDays(1)
        }
        // When there are no extra nights, this yields a zero price in the fallback currency.
        return@ifAllNotNull2 extraNightPrice ?: LocalPrice(0f, currencyCode)
    } ?: LocalPrice(0f, currencyCode)

    // Adds the optional activity's exchange price. If sumPrices gives null, the price of the
    // nights alone is kept.
    return sumPrices(plusActivityProduct?.exchangePrice, price) ?: price
}

// The most restrictive status present in the list wins.
fun getAvailabilityStatus(listOfAvailabilityStatus: List<DateAvailability.Status>): DateAvailability.Status {
    // An empty list matches no case and falls to the else branch, so it is UNAVAILABLE.
    return when {
        listOfAvailabilityStatus.contains(DateAvailability.Status.UNAVAILABLE) -> DateAvailability.Status.UNAVAILABLE
        listOfAvailabilityStatus.contains(DateAvailability.Status.PROVISIONAL) -> DateAvailability.Status.PROVISIONAL
        listOfAvailabilityStatus.contains(DateAvailability.Status.AVAILABLE) -> DateAvailability.Status.AVAILABLE
        else -> DateAvailability.Status.UNAVAILABLE
    }
}
