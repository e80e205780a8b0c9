/*
 * Turns two date-times into an inclusive range length by adding one to the days between them.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import org.threeten.bp.LocalDateTime
import app.util.daysBetween

internal object DateRangeLengthCalculator : (LocalDateTime, LocalDateTime) -> Int {
    override fun invoke(startDate: LocalDateTime, endDate: LocalDateTime): Int = startDate.daysBetween(endDate) + 1
}
