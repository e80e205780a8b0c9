/*
 * Extension helpers on threeten LocalDateTime for shifting back by fractional days, counting days
 * and calendar months between dates, comparing months and formatting as day, short month and year
 * in a given or default locale.
 */
package app.util

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

fun LocalDateTime.minusDaysAsHours(days: Float): LocalDateTime {
    var dateTime = this
    // Only a positive count shifts the date; zero or negative returns the receiver unchanged.
    if (days > 0) {
        dateTime = dateTime.minusHours(daysToHours(days))
    }
    return dateTime
}

fun LocalDateTime.daysBetween(endDate: LocalDateTime): Int {
    // Counts whole days, dropping partial ones; the result is negative when endDate is earlier.
    return ChronoUnit.DAYS.between(this, endDate).toInt()
}

fun LocalDateTime.formatDate(locale: Locale? = null): String? {
    val languageLocale = locale ?: Locale.getDefault()
    // Format errors become null here, while formatDateOrNull lets them propagate.
    return try {
        this.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", languageLocale))
    } catch (e: Exception) {
        null
    }
}

fun LocalDateTime.isSameMonth(finalDate: LocalDateTime): Boolean {
    return this.monthValue == finalDate.monthValue && this.year == finalDate.year
}

fun LocalDateTime?.formatDateOrNull(locale: Locale?): String? {
    val languageLocale = locale ?: Locale.getDefault()
    return this?.format(DateTimeFormatter.ofPattern("dd MMM, yyyy", languageLocale))
}

fun LocalDateTime.monthsBetween(endDate: LocalDateTime): Int {
    // Both dates are pinned to day 1, so Jan 31 to Feb 1 counts as 1 month.
    val start = LocalDate.of(this.year, this.monthValue, 1)
    val end = LocalDate.of(endDate.year, endDate.monthValue, 1)
    return ChronoUnit.MONTHS.between(start, end).toInt()
}
