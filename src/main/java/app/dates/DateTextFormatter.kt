/*
 * Gives a date's full weekday name in the device's default language; an instant at 23:30 UTC keeps
 * its UTC day even on a device at UTC+2.
 */
package app.dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Names the day of a date in words (its weekday, e.g. "Friday"), for dates that are not today,
 * yesterday or tomorrow. The date is read in UTC, as the booking labels build it.
 */
class DateTextFormatter {
    fun format(date: Date): String =
        SimpleDateFormat("EEEE", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)
}
