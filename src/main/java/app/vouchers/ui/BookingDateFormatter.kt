/*
 * Builds the date text shown for a box booking: a day label (today, yesterday, tomorrow or a
 * formatted date), then a dot and short date, then an optional end date. It also gives full
 * weekday dates and a status fallback, each using the given locale or the device default.
 */
package app.vouchers.ui

import android.content.Context
import app.dates.DateTextFormatter
import app.resources.StringResources
import app.util.ifAllNotNull
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import java.util.Date
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

fun BoxBookingDetails?.bookingDateLabel(
    context: Context,
    locale: Locale?,
): String {
    // The lambda gets the details and start date as non-null values, and a null result becomes an
    // empty string.
    return ifAllNotNull(this, this?.startDate) { bookingDetails, startDate ->
        val pattern = "dd MMM"
        val formatter = DateTimeFormatter.ofPattern(pattern, locale ?: Locale.getDefault())
        // Only the calendar day counts, so any time today picks the today string.
        val dateString = when {
            startDate.toLocalDate().compareTo(LocalDate.now()) == 0 -> context.getString(StringResources.today)
            startDate.toLocalDate().compareTo(LocalDate.now().minusDays(1)) == 0 -> context.getString(StringResources.yesterday)
            startDate.toLocalDate().compareTo(LocalDate.now().plusDays(1)) == 0 -> context.getString(StringResources.tomorrow)
            else -> {
                // The start value is read as UTC to make the millisecond Date that
                // DateTextFormatter needs.
                val date =
                    startDate.toInstant(ZoneOffset.UTC)
                        .toEpochMilli()
                        .let { Date(it) }
                DateTextFormatter().format(date)
            }
        } + " \u00B7 " + startDate.format(formatter)

        // With an end date the text becomes, for example, "<label> · <start> - <end>", both dates
        // in "dd MMM".
        bookingDetails.endDate?.let { dateString + " - " + it.format(formatter) } ?: dateString
    } ?: ""
}

fun BoxBookingDetails.startDateText(
    locale: Locale?,
): String = startDate.format(
    DateTimeFormatter.ofPattern(
        "EEEE dd MMM",
        locale ?: Locale.getDefault(),
    ),
)

fun BoxBookingDetails.endDateText(
    locale: Locale?,
) = endDate?.let {
    // Gives null, not an empty string, when there is no end date.
    it.format(
        DateTimeFormatter.ofPattern(
            "EEEE dd MMM",
            locale ?: Locale.getDefault(),
        ),
    )
}

/**
 * Falls back to "unknown" when either the details or their raw status is null.
 */
fun BoxBookingDetails?.nameOrUnknown(): String = this?.bookingRawStatus ?: "unknown"
