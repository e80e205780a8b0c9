/*
 * Extension helpers that count whole days, hours and months between dates and produce locale-based
 * medium-style date text, using the ThreeTen backport types.
 */
package app.util

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.temporal.ChronoUnit

/**
 * Truncates toward zero, so 1.5 days gives 36 hours and 0.01 days gives 0.
 */
fun daysToHours(days: Float) = (days * 24).toLong()

// Months between the first days of both dates' months
fun LocalDate.monthsBetweenFirstOfMonth(endDate: LocalDate): Int {
    // Moving both dates to day 1 counts calendar-month changes, so day 31 to day 1 of the next
    // month gives 1, where monthsBetween gives 0.
    val startMonth = LocalDate.of(this.year, this.monthValue, 1)
    val endMonth = LocalDate.of(endDate.year, endDate.monthValue, 1)
    return ChronoUnit.MONTHS.between(startMonth, endMonth).toInt()
}

fun LocalDate.daysBetween(endDate: LocalDate): Int = ChronoUnit.DAYS.between(this, endDate).toInt()

fun LocalDate.monthsBetween(endDate: LocalDate): Int = ChronoUnit.MONTHS.between(this, endDate).toInt()

fun LocalDate.atTimeOrNoon(time: LocalTime? = null): LocalDateTime =
    time?.let { LocalDateTime.of(this, it) } ?: LocalDateTime.of(this, LocalTime.NOON)

/**
 * Generate a locale based date format that does not include the year
 */
fun LocalDate.formatDateWithoutYear(): String {
    val yearString = year.toString()
    return formatMediumDate().replace(yearString.toString(), "", true).trim()
}

fun LocalDate.formatMediumDate(): String = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(this)
