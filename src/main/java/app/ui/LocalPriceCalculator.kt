package app.ui

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * A class to calculate the local price based on:
 * - [checkIn] the check-in date.
 * - [nights] the number of nights for the landing to be reserved.
 * - [availability] the availability for date.
 * - [checkOut] the check-out date.
 */
object LocalPriceCalculator {

    /**
     * Sums the per-night prices from the date nights days after check-in up to the night before
     * check-out. For example, check-in on the 1st, nights=1, check-out on the 4th sums the 2nd and
     * 3rd. Missing dates or prices add 0. If the start is not before check-out, the result is 0.
     */
    fun calculateLocalPrice(
        currencyCode: String,
        checkIn: LocalDateTime,
        nights: Int,
        availability: Map<LocalDate, DateAvailability>,
        checkOut: LocalDateTime
    ): LocalPrice {
        var priceValue: Float = 0.00F
        var currentDay = checkIn.plusDays(nights.toLong())
        while (currentDay <= checkOut.minusDays(1)) {
            priceValue += availability.get(currentDay.toLocalDate())?.price?.value ?: 0.00F
            currentDay = currentDay.plusDays(1)
        }
        return  LocalPrice(priceValue, currencyCode)
    }

}
