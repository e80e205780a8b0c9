/*
 * Turns a box's date, as returned by parseStartDate, into an hourglass icon and a countdown
 * tooltip on an ImageView. updateHourglass parses the date and has setupTooltip build the tooltip
 * text once through buildExpiryMessage. It then either picks an icon step from getHourglassIcon
 * or, when the date has passed, shows the disabled icon and removes the click listener.
 * buildExpiryMessage turns the gap into a Period, and buildMessage hands it to the formatter for
 * the largest non-zero unit, which picks a string resource and fills its placeholders. No state is
 * kept between calls, and every time value comes from TimeProvider reading the clock again.
 */
package app.hourglass

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.tooltip.Tooltip
import app.util.replacePlaceholderIgnoreCase
import app.util.replacePlaceholdersIgnoreCase
import app.voucher2.parseStartDate
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import org.threeten.bp.DateTimeUtils as DateTimeConverter
import org.threeten.bp.Period as DateUtils
import locale.LanguageManager
import tracking.AnalyticsTracker
import tracking2.HourglassClick
import java.util.Calendar
import java.util.Date
import org.threeten.bp.LocalDate
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

class HourglassHelper(
        private val analyticsHelper: AnalyticsTracker,
        private val languageManager: LanguageManager) {

    /**
     * Period.between gives a normalized split into years, months and days, with the days part
     * below a month's length. The values are negative when expiry is before now.
     */
    private fun periodBetween(now: LocalDate, expiry: LocalDate): DateUtils = DateUtils.between(now, expiry)

    /**
     * Reached only with years above 0. Two years or more show years alone and drop the months. At
     * exactly one year, months above 1, exactly 1 or 0 pick three different resources; for
     * example, P1Y4M fills months with 4.
     */
    private fun expireInYearsMessage(years: Int, months: Int, context: Context): String {
        return when {
            years >= TWO_YEARS_GAP -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_years)
                rawMessage.replacePlaceholderIgnoreCase("years", "$years")
            }

            years == ONE_YEAR_GAP && months > ONE_MONTH_GAP -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_year_months)
                rawMessage.replacePlaceholderIgnoreCase("months", "$months")
            }

            years == ONE_YEAR_GAP && months == ONE_MONTH_GAP -> {
                context.getString(StringResources.hourglass_message_expire_in_year_month)
            }

            else -> {
                context.getString(StringResources.hourglass_message_expire_in_year)
            }
        }
    }

    /**
     * Reached with years at 0 and months above 0. Here weeks is the whole weeks of the leftover
     * days, so leftover days under a week are not shown: P2M10D gives weeks 1 and the
     * months-and-a-week text with months 2. The final branch covers exactly one month with no
     * whole week.
     */
    private fun expireInMonthsMessage(months: Int, weeks: Int, context: Context): String {
        return when {
            months > ONE_MONTH_GAP && weeks > 1 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_months_weeks)
                rawMessage.replacePlaceholdersIgnoreCase("months" to "$months", "weeks" to "$weeks")
            }

            months > ONE_MONTH_GAP && weeks == 1 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_months_week)
                rawMessage.replacePlaceholderIgnoreCase("months", "$months")
            }

            months > ONE_MONTH_GAP && weeks == 0 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_months)
                rawMessage.replacePlaceholderIgnoreCase("months", "$months")
            }

            months == ONE_MONTH_GAP && weeks > 1 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_month_weeks)
                rawMessage.replacePlaceholderIgnoreCase("weeks", "$weeks")
            }

            months == ONE_MONTH_GAP && weeks == ONE_MONTH_GAP -> {
                context.getString(StringResources.hourglass_message_expire_in_month_week)
            }

            else -> {
                context.getString(StringResources.hourglass_message_expire_in_month)
            }
        }
    }

    private fun expireInWeeksMessage(weeks: Int, days: Int, context: Context): String {
        // days is the full Period day count, so the days beyond full weeks are recovered here. For
        // example, 17 days give weeks 2 and remainingDays 3, which selects the weeks-and-days
        // text. The final branch covers exactly one week with no extra day.
        val remainingDays = days - weeks * ONE_WEEK_GAP
        return when {
            weeks > 1 && remainingDays > 1 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_weeks_days)
                rawMessage.replacePlaceholdersIgnoreCase("weeks" to "$weeks", "days" to "$remainingDays")
            }

            weeks > 1 && remainingDays == 1 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_weeks_day)
                rawMessage.replacePlaceholderIgnoreCase("weeks", "$weeks")
            }

            weeks > 1 && remainingDays == 0 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_weeks)
                rawMessage.replacePlaceholderIgnoreCase("weeks", "$weeks")
            }

            weeks == 1 && remainingDays > 1 -> {
                val rawMessage = context.getString(StringResources.hourglass_message_expire_in_week_days)
                rawMessage.replacePlaceholderIgnoreCase("days", "$remainingDays")
            }

            weeks == 1 && remainingDays == 1 -> {
                context.getString(StringResources.hourglass_message_expire_in_week_day)
            }

            else -> {
                context.getString(StringResources.hourglass_message_expire_in_week)
            }
        }
    }

    /**
     * Reached with 1 to 6 days left, because 7 or more days produce a whole week first.
     */
    private fun expireInDaysMessage(days: Int, context: Context): String {
        return if (days == 1) {
            context.getString(StringResources.hourglass_message_expire_in_day)
        } else {
            val rawMessage = context.getString(StringResources.hourglass_message_expire_in_days)
            rawMessage.replacePlaceholderIgnoreCase("days", "$days")
        }
    }

    // Time left until the end of the current day
    private fun expireInHoursMessage(context: Context): String {
        val now = TimeProvider.now2().toLocalDateTime()
        val midnight = TimeProvider.now2().toLocalDateTime().withHour(23).withMinute(59)
        // hours is the number of whole hours until 23:59 today, and minutes is the remainder. At
        // 21:30 that is 2 and 29, which gives the hours-and-minutes text. At 22:59 it is 1 and 0,
        // which gives the one-hour text.
        val hours = ChronoUnit.HOURS.between(now, midnight)
        val minutes = ChronoUnit.MINUTES.between(now, midnight) - (hours * 60)
        return when {
            hours > 0 -> {
                if (hours == 1L) {
                    if (minutes == 0L) {
                        val rawMessage = context.getString(StringResources.hourglass_message_expire_in_hour)
                        rawMessage.replacePlaceholderIgnoreCase("hours", "$hours")
                    } else {
                        if (minutes == ONE_MINUTE_GAP) {
                            context.getString(StringResources.hourglass_message_expire_in_hour_minute)
                        } else {
                            val rawMessage = context.getString(StringResources.hourglass_message_expire_in_hour_minutes)
                            rawMessage.replacePlaceholderIgnoreCase("minutes", "$minutes")
                        }
                    }
                } else if (minutes == 0L) {
                    val rawMessage = context.getString(StringResources.hourglass_message_expire_in_hours)
                    rawMessage.replacePlaceholderIgnoreCase("hours", "$hours")
                } else {
                    if (minutes == ONE_MINUTE_GAP) {
                        val rawMessage = context.getString(StringResources.hourglass_message_expire_in_hours_minute)
                        rawMessage.replacePlaceholderIgnoreCase("hours", "$hours")
                    } else {
                        val rawMessage = context.getString(StringResources.hourglass_message_expire_in_hours_minutes)
                        rawMessage.replacePlaceholdersIgnoreCase("hours" to "$hours", "minutes" to "$minutes")
                    }
                }
            }

            else -> {
                // With under one hour left, only minutes are shown.
                if (minutes == ONE_MINUTE_GAP) {
                    context.getString(StringResources.hourglass_message_expire_in_minute)
                } else {
                    val rawMessage = context.getString(StringResources.hourglass_message_expire_in_minutes)
                    rawMessage.replacePlaceholderIgnoreCase("minutes", "$minutes")
                }
            }
        }
    }

    /**
     * Dispatches on the largest non-zero unit, in the order years, months, weeks, days. A negative
     * period never passes any of the > 0 tests. So a past date, like today, ends in the hours
     * countdown.
     */
    private fun buildMessage(years: Int, months: Int, weeks: Int, days: Int, context: Context): String {
        return when {
            years > 0 -> expireInYearsMessage(years, months, context)
            months > 0 -> expireInMonthsMessage(months, weeks, context)
            weeks > 0 -> expireInWeeksMessage(weeks, days, context)
            days > 0 -> expireInDaysMessage(days, context)
            days <= 0 -> expireInHoursMessage(context)
            else -> context.getString(StringResources.hyphen)
        }
    }

    // Thresholds used to pick the hourglass step
    object TimeProvider {
        /**
         * Every function reads the clock again, so each threshold is relative to the moment it is
         * called.
         */
        fun now2() = ZonedDateTime.now()
        fun oneMonthFromNow() = now2().plusMonths(ONE_MONTH_GAP.toLong())
        fun threeMonthsFromNow() = now2().plusMonths(THREE_MONTHS_GAP.toLong())
        fun nineMonthsFromNow() = now2().plusMonths(NINE_MONTHS_GAP.toLong())
        fun oneYearFromNow() = now2().plusYears(ONE_YEAR_GAP.toLong())
        fun oneYearThreeMonthsFromNow() = now2().plusYears(ONE_YEAR_GAP.toLong()).plusMonths(THREE_MONTHS_GAP.toLong())
        fun oneYearNineMonthsFromNow() = now2().plusYears(ONE_YEAR_GAP.toLong()).plusMonths(NINE_MONTHS_GAP.toLong())
        fun twoYearsFromNow() = now2().plusYears(TWO_YEARS_GAP.toLong())
    }

    private fun getHourglassIcon(expiryDate: ZonedDateTime?, context: Context): Drawable? {
        if (expiryDate == null) {
            return null
        }
        Logger.logVerbose(TAG, "My time is now: ${TimeProvider.now2()} expiryDate: $expiryDate")
        // Checks the thresholds from furthest to nearest and takes the first one that lies
        // strictly before expiryDate. An expiry 20 months away fails the two-year and
        // one-year-nine-month checks but passes one year three months, which gives step 3. One
        // month or less, including exactly one month, gives step 7 through either of the last two
        // branches.
        return when {
            TimeProvider.twoYearsFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_1)
            TimeProvider.oneYearNineMonthsFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_2)
            TimeProvider.oneYearThreeMonthsFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_3)
            TimeProvider.oneYearFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_4)
            TimeProvider.nineMonthsFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_5)
            TimeProvider.threeMonthsFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_6)
            TimeProvider.oneMonthFromNow().isBefore(expiryDate) -> context.getDrawable(DrawableIds.ic_hourglass_step_7)
            else -> context.getDrawable(DrawableIds.ic_hourglass_step_7)
        }
    }

    private fun buildExpiryMessage(date: Date, context: Context): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The Calendar carries the default time zone, so the local date is taken in that zone. The
        // date is then moved back one day before counting: a date of 10 January seen on 8 January
        // counts 1 day and gives the one-day text.
        val expiryDate = DateTimeConverter.toZonedDateTime(calendar).toLocalDate().minusDays(ONE_DAY_GAP)
        val now = TimeProvider.now2().toLocalDate()
        val yearsBetween = periodBetween(now, expiryDate).years
        val monthsBetween = periodBetween(now, expiryDate).months
        // Only the whole weeks of the Period day part are counted; months are not folded in.
        val weeksBetween = periodBetween(now, expiryDate).days / ONE_WEEK_GAP
        val daysBetween = periodBetween(now, expiryDate).days
        Logger.logVerbose(TAG, "now: $now " +
                "expiry: $date " +
                "| yearsBetween: $yearsBetween " +
                "| monthsBetween: $monthsBetween " +
                "| weeksBetween: $weeksBetween " +
                "| daysBetween: $daysBetween")
        return buildMessage(yearsBetween, monthsBetween, weeksBetween, daysBetween, context)
    }

    private fun setupTooltip(anchorView: View, box: Box, date: Date) {
        Tooltip.dismissCurrent()
        // The message is built once here, so the countdown text shown on a click is the one that
        // was current when updateHourglass last ran.
        val message = buildExpiryMessage(date, anchorView.context)
        val tooltip = Tooltip(anchorView, message)
                .setEdgeMargin(anchorView.context.resources.getDimension(DimenIds.half_margin).toInt())
                .setPersistent(true)
                .setShowArrow(true)
                .setTooltipElevation(DimenIds.default_elevation)
                .showWithTouchDelegate(true)
        // Each click shows the tooltip and tracks a HourglassClick with the box's productId and
        // expiration date, reduced to a calendar date when present.
        anchorView.setOnClickListener { view: View ->
            tooltip.show()
            analyticsHelper.trackEvent(HourglassClick(box.productId, box.expirationDate?.toLocalDate()))
        }
    }

    fun updateHourglass(anchorView: ImageView, currentBox: Box) {
        // parseStartDate gives no date for a box without one: its hourglass is left as it is.
        val date = parseStartDate(currentBox, languageManager.selectedLocale) ?: return
        // This must run before the expiry check: it installs the click listener, which the expired
        // branch below then removes.
        setupTooltip(anchorView, currentBox, date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        // The conversion places the date in the default time zone before it is compared with now.
        val exp = DateTimeConverter.toZonedDateTime(calendar)
        // A date still ahead gets a graded icon and stays clickable. At or after now, the disabled
        // icon is shown and clicks are turned off.
        if (TimeProvider.now2().isBefore(exp)) {
            anchorView.setImageDrawable(getHourglassIcon(exp, anchorView.context))
            anchorView.isClickable = true
        } else {
            anchorView.setImageDrawable(anchorView.context.getDrawable(DrawableIds.ic_hourglass_disabled))
            anchorView.setOnClickListener(null)
            anchorView.isClickable = false
        }
    }

    private companion object {
        const val TAG = "BaseBoxDetailsActivity"
        /**
         * The month and year gaps feed TimeProvider and the message branches. ONE_WEEK_GAP splits
         * days into weeks, and ONE_DAY_GAP is the one-day shift in buildExpiryMessage.
         */
        const val ONE_WEEK_GAP = 7
        const val THREE_MONTHS_GAP = 3
        const val NINE_MONTHS_GAP = 9
        const val ONE_MONTH_GAP = 1
        const val ONE_YEAR_GAP = 1
        const val TWO_YEARS_GAP = 2
        const val ONE_MINUTE_GAP = 1L
        const val ONE_DAY_GAP = 1L
    }
}
