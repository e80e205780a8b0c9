/*
 * Binds one calendar day cell. It turns a weekday into a date in the given week, and blanks that
 * date when it falls outside the shown month. It also finds where the date sits in a selection of
 * duration days that starts at rangeStart.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.temporal.ChronoUnit

internal class DayBinder(
    private val weekDate: LocalDate,
    private val month: Month?,
    private val rangeStart: LocalDate?,
    private val tag: Long?,
    private val duration: Int?,
    private val startIndex: Int,
) : (DayOfWeek, UpsellCalendarDayView) -> Unit {

    override fun invoke(dayOfWeek: DayOfWeek, view: UpsellCalendarDayView) {
        // A DayOfWeek used as an adjuster moves within the same Monday-to-Sunday week, so MONDAY
        // can land in the previous month.
        val dayDate = weekDate.with(dayOfWeek)

        val dayDateValue = dayDate
                .takeIf { it.month == month }

        val range: UpsellCalendarDayView.SelectionRangePosition? = rangeStart?.let {
            val index = ChronoUnit.DAYS.between(rangeStart, dayDate).toInt()
            val maxDuration = kotlin.math.max(1, duration ?: 1)
            // For example, a rangeStart of the 10th with duration 3 gives indexes 0 to 2 for the
            // 10th to the 12th, and the 13th gives 3 and no range. A null, zero or negative
            // duration marks only the start day.
            if (index in 0 until maxDuration) {
                UpsellCalendarDayView.SelectionRangePosition(
                        index = index,
                        size = maxDuration,
                        included = startIndex)
            } else {
                null
            }
        }

        view.bind(
                day = dayDateValue,
                selection = range,
                selectionTime = tag)
    }
}
