/*
 * Shows one month as a title, a row of localized weekday names and six week rows. The month view
 * keeps no day or week state of its own: the decorator and listener properties pass through to the
 * week rows. bind fills the titles, binds each row with a start date seven days further on, and
 * calls the month decorator last. Every row lookup needs the inflated layout, which both
 * constructors create first.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.norvino.beneficiary.R
import app.upsell.selection.DateChangeListener
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logWarning
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle
import java.util.Locale

class CalendarMonthView : LinearLayout {

    /**
     * The setter copies the value to all six rows, so the getter reads it back from the first row
     * only.
     */
    var weekDecorator: CalendarWeekView.WeekDecorator?
        get() = getWeekViews().firstOrNull()?.weekDecorator
        set(value) {
            getWeekViews().forEach {
                it.weekDecorator = value
            }
        }
    var dayDecorator: CalendarDayView.DayDecorator?
        get() = getWeekViews().firstOrNull()?.dayDecorator
        set(value) {
            getWeekViews().forEach {
                it.dayDecorator = value
            }
        }
    var listener: DateChangeListener?
        get() = getWeekViews().firstOrNull()?.listener
        set(value) {
            getWeekViews().forEach {
                it.listener = value
            }
        }

    /**
     * Unlike the properties above, this is stored here and used only at the end of bind.
     */
    var monthDecorator: MonthDecorator? = null

    interface MonthDecorator {
        fun onMonthBound(monthDate: LocalDate, view: CalendarMonthView)
    }

    /**
     * Inflating here means the week rows exist before any property setter looks them up.
     */
    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context): super(context) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.calendar_month, this, true)
    }

    /**
     * The rows are looked up by id on every call instead of being cached, so the order of this
     * list fixes which row gets which week.
     */
    private fun getWeekViews(): List<CalendarWeekView> {
        return listOf(
            findViewById(R.id.calendar_week_0),
            findViewById(R.id.calendar_week_1),
            findViewById(R.id.calendar_week_2),
            findViewById(R.id.calendar_week_3),
            findViewById(R.id.calendar_week_4),
            findViewById(R.id.calendar_week_5),
        )
    }

    /**
     * @param originDate should represent a plausible date from the corresponding month
     */
    fun bind(originDate: LocalDate, maxDate: LocalDate?, selectedColor: Int?, locale: Locale?) {
        logWarning(TAG, "ViewHolderMonth.setup($originDate - $maxDate) weeks-> ${getWeekViews().size}")
        // Each weekday title uses the short display name for the given locale.
        findViewById<TextView>(R.id.calendar_monday_title).text = DayOfWeek.MONDAY.getDisplayName(
            TextStyle.SHORT, locale)
        findViewById<TextView>(R.id.calendar_tuesday_title).text = DayOfWeek.TUESDAY.getDisplayName(
            TextStyle.SHORT, locale)
        findViewById<TextView>(R.id.calendar_wednesday_title).text = DayOfWeek.WEDNESDAY.getDisplayName(
            TextStyle.SHORT, locale)
        findViewById<TextView>(R.id.calendar_thursday_title).text = DayOfWeek.THURSDAY.getDisplayName(
            TextStyle.SHORT, locale)
        findViewById<TextView>(R.id.calendar_friday_title).text = DayOfWeek.FRIDAY.getDisplayName(
            TextStyle.SHORT, locale)
        findViewById<TextView>(R.id.calendar_saturday_title).text = DayOfWeek.SATURDAY.getDisplayName(
            TextStyle.SHORT, locale)
        findViewById<TextView>(R.id.calendar_sunday_title).text = DayOfWeek.SUNDAY.getDisplayName(
            TextStyle.SHORT, locale)

        val month = originDate.month
        val year: Int = originDate.year

        // The title is the full month name in the given locale, capitalized, then a space and the
        // year.
        findViewById<TextView>(R.id.calendar_month_title).text = StringBuilder().also {
            it.append(month?.getDisplayName(
                TextStyle.FULL,
                locale
            )?.capitalize())
            it.append(' ')
            it.append(year)
        }.toString()

        // Row i starts at originDate plus 7·i days, so row 2 starts 14 days after originDate.
        // Every row gets the same month, maxDate and selectedColor.
        getWeekViews().forEachIndexed { index, calendarWeekView ->
            val weekDate = originDate.plusDays(index * 7L)
            logWarning(TAG, "ViewHolderMonth.setup starting week $index weekDate-> $originDate to $weekDate")
            calendarWeekView.bindWeek(weekDate, month, maxDate, selectedColor)
        }

        // This runs after all rows are bound, so the decorator sees the fully bound month.
        monthDecorator?.onMonthBound(originDate, this)
    }

    companion object {
        private const val TAG = "CalendarMonthView"
    }
}
