/*
 * Extension functions on CurrentActivityBooking derive its availability status, price, formatted
 * dates and remaining nights, and build a BoxBookingDetails from it. resolveBookingStatus checks
 * each requested night against the availability map. resolveBookingState turns that result into
 * CONFIRMED or PENDING, and toBoxBookingDetails uses it only when lastBookingStatus is null.
 * buildAvailabilityMap trims the availability map to the nights from check-in up to check-out, and
 * withFullAvailability stores that trimmed map in a copy of the booking.
 */
package app.voucher2

import app.util.daysBetween
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import price.util.plus
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/**
 * Returns null when either selectedDate or bookingAvailability is null.
 */
fun CurrentActivityBooking.resolveBookingStatus(): DateAvailability.Status? {
    val selectedCheckIn = selectedDate
    val availableDates = bookingAvailability

    return ifAllNotNull2(
        selectedCheckIn, availableDates
    ) { startDate, bookingAvailability ->

        // Without a check-out date the booking duration gives the number of nights
        val days = checkOutDate?.let { startDate.daysBetween(it) }

        // A check-out date, when present, overrides bookingDuration. A duration of zero or less
        // makes the list of requested dates empty, so the result falls to the else branch and is
        // UNAVAILABLE.
        val duration = days ?: bookingDuration

        val requestedDates: List<LocalDateTime> =
            (0 until duration).map { startDate.plusDays(it.toLong()) }

        val availabilityStatuses: List<DateAvailability.Status?> =
            requestedDates.map { bookingAvailability[it.toLocalDate()]?.dayStatus }

        // The worst status found over the requested nights wins
        when {
            // Traced: [AVAILABLE, PROVISIONAL, null] gives PROVISIONAL, and [AVAILABLE, null]
            // gives AVAILABLE, so a missing night does not lower the result.
            availabilityStatuses.contains(DateAvailability.Status.UNAVAILABLE) -> DateAvailability.Status.UNAVAILABLE
            availabilityStatuses.contains(DateAvailability.Status.PROVISIONAL) -> DateAvailability.Status.PROVISIONAL
            availabilityStatuses.contains(DateAvailability.Status.AVAILABLE) -> DateAvailability.Status.AVAILABLE
            else -> DateAvailability.Status.UNAVAILABLE
        }
    }
}

fun CurrentActivityBooking?.bookingPrice(): LocalPrice {
    // A null booking yields a zero price in EUR.
    return this?.let { it.plusProductInfo?.localSbxPlusActivityProduct?.exchangePrice + it.totalToPay } ?: LocalPrice(0f, "EUR")
}

fun CurrentActivityBooking?.hasPositivePrice(): Boolean {
    // A null booking is false, and a missing plus product counts as 0. Example: totalToPay 0 plus
    // an exchange price of 5 gives true.
    return this != null && ((totalToPay.value + (plusProductInfo?.localSbxPlusActivityProduct?.exchangePrice?.value ?: 0f)) > 0.0f)
}

fun CurrentActivityBooking.resolveBookingState(): BoxBookingDetails.BookingStatus {
    return when {
        // Only AVAILABLE confirms the booking. PROVISIONAL, UNAVAILABLE, or null from a missing
        // date or map all give PENDING.
        resolveBookingStatus() == DateAvailability.Status.AVAILABLE -> BoxBookingDetails.BookingStatus.CONFIRMED
        else -> BoxBookingDetails.BookingStatus.PENDING
    }
}

fun CurrentActivityBooking.formatStartDate(locale: Locale?): String {
    // The pattern prints the full weekday, a two-digit day and the short month name. A null date
    // yields an empty string.
    val formatter = DateTimeFormatter.ofPattern("EEEE dd MMM", locale ?: Locale.getDefault())
    return selectedDate?.format(formatter) ?: ""
}

fun CurrentActivityBooking.formatEndDate(locale: Locale?): String {
    val formatter = DateTimeFormatter.ofPattern("EEEE dd MMM", locale ?: Locale.getDefault())
    return checkOutDate?.format(formatter) ?: ""
}

fun CurrentActivityBooking.toBoxBookingDetails(
    activity: BoxActivity,
    bookingDate: LocalDateTime?
): BoxBookingDetails {
    // startDate uses selectedDate!!, so this throws when no date is selected.
    return BoxBookingDetails(

        partnerId = activity.basicInfo?.partner?.id ?: "",

        experienceId = experienceId,

        startDate = selectedDate!!,

        endDate = bookingDate,

        status = lastBookingStatus ?: resolveBookingState(),

        upcomingExperienceId = experienceId,

        upcomingExperienceName = activity.basicInfo?.name ?: "",

        partner = activity.basicInfo?.partner,

        peopleNumber = activity.basicInfo?.peopleNumber,

        isCancellable = cancellationPolicyInfo?.isCancellable ?: false,

        cancellationUntilDate = cancellationPolicyInfo?.let {
            // The cancellation deadline is the start date plus daysUntil converted to whole hours,
            // e.g. 1.5 days adds 36 hours.
            selectedDate.plusHours(daysToHours(it.daysUntil))
        },

        cancellationDaysUntil = cancellationPolicyInfo?.daysUntil,

        components = activity.basicInfo?.experiences ?: emptyList(),

        images = activity.basicInfo?.images

    )
}

/**
 * Every other field is kept. The availability map is left unchanged when either date or the map
 * itself is null.
 */
fun CurrentActivityBooking.withFullAvailability(): CurrentActivityBooking {
    return copy(
        bookingAvailability = buildAvailabilityMap(
            checkIn = selectedDate,
            checkOut = checkOutDate,
            availability = bookingAvailability,
        )
    )
}

/**
 * Keeps only the availability entries of the nights between check-in and check-out.
 * Falls back to the given map when any input is null.
 */
fun buildAvailabilityMap(
    checkIn: LocalDateTime?,
    checkOut: LocalDateTime?,
    availability: Map<LocalDate, DateAvailability>?,
): Map<LocalDate, DateAvailability>? {
    // Nights without an entry are skipped rather than stored. A check-out that is not after
    // check-in gives an empty map, not the fallback.
    return ifAllNotNull3(
        checkIn,
        checkOut,
        availability
    ) { checkIn, checkOut, availability ->

        val result: HashMap<LocalDate, DateAvailability> = hashMapOf()
        ((0 until checkIn.daysBetween(checkOut)).map { checkIn.plusDays(it.toLong()) })
            .forEach {
                availability[it.toLocalDate()]?.let { bookingDate ->
                    result.put(it.toLocalDate(), bookingDate)
                }
            }
        result
    }
        ?: availability
}

/**
 * Example: a span of 5 nights with bookingDuration 2 gives 3. A negative difference is clamped to
 * 0, and the result is 0 when either date is null.
 */
fun CurrentActivityBooking.countRemainingNights(): Int {
    return if (selectedDate != null && checkOutDate != null) {
        val spanningNights = selectedDate.daysBetween(checkOutDate)
        (spanningNights - bookingDuration).coerceAtLeast(0)
    } else 0
}

/**
 * toLong truncates toward zero, e.g. 0.99 days becomes 23.76 and then 23 hours.
 */
fun daysToHours(days: Float): Long {
    return (days * 24).toLong()
}
