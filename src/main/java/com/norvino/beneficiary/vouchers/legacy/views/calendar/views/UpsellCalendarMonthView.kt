/*
 * Shows one month as a title and six week rows, each row starting seven days after the one before
 * it, counted from originDate. bind fills in the title, binds the rows that belong to the month
 * and hides the others, then passes the view to the month decorator. The decorator and listener
 * properties copy their value to every week row and read it back from the first row.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.upsell.selection.DateChangeListener
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.TextStyle

class UpsellCalendarMonthView : LinearLayout {

    interface MonthDecorator {
        fun onMonthSet(date : LocalDate, view: UpsellCalendarMonthView)
    }

    var monthDecorator : MonthDecorator? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutResources.upsell_calendar_month, this, true)
    }

    /**
     * This is recomputed on each access, so every read looks up all six rows again by id.
     */
    private val weekViews : List<UpsellCalendarWeekView>
        get() = listOf(
                findViewById(ResourceIds.calendar_week_0),
                findViewById(ResourceIds.calendar_week_1),
                findViewById(ResourceIds.calendar_week_2),
                findViewById(ResourceIds.calendar_week_3),
                findViewById(ResourceIds.calendar_week_4),
                findViewById(ResourceIds.calendar_week_5),
        )

    companion object {}

    fun bind(
            originDate: LocalDate,
            rangeStart: LocalDate?,
            rangeEnd: LocalDate?,
            duration: Int,
            startIndex: Int,
            tag: Long?,
            locale: Locale?,
    ) {
        Logger.logWarning(
            "CalendarMonthView",
            "ViewHolderMonth.setup(${originDate} - ${rangeStart} - ${rangeEnd}) duration($duration) weeks-> ${weekViews.size}"
        )
        val month = originDate.month
        val year: Int = originDate.year

        // A null locale falls back to the default locale for getDisplayName.
        findViewById<TextView>(ResourceIds.calendar_month_title).text = "${month?.getDisplayName(TextStyle.FULL, locale ?: Locale.getDefault())?.capitalize()} $year"

        // For example, take originDate as a Wednesday the 1st of a 31-day month. Row 0 shows
        // through the day-1 rule, and rows 1 to 4 show because their Mondays are inside the month.
        // Row 5 starts on the 5th of the next month, and its Monday is the 3rd, so it is hidden.
        weekViews.forEachIndexed { index, weekView ->
            val weekDate = originDate.plusDays((7L) * index)
            Logger.logWarning(
                "CalendarMonthView",
                "ViewHolderMonth.setup starting week $index weekDate -> $originDate to $weekDate"
            )
            // A week is shown when its Monday is in this month or it starts on the month's first day
            if (weekDate.with(DayOfWeek.MONDAY).month == month
                    || weekDate.dayOfMonth == 1) {
                weekView.bind(weekDate, month, rangeStart, rangeEnd, duration, startIndex, tag)
            } else {
                weekView.visibility = View.GONE
            }
        }

        // This runs after every row has been bound or hidden, so the decorator sees the finished
        // month.
        monthDecorator?.onMonthSet(originDate, this)
    }

    /**
     * Setting a value applies it to all six rows. Reading returns only the first row's value,
     * which matches the others only while no row is changed on its own.
     */
    var dayDecorator: UpsellCalendarDayView.Decorator?
        get() = weekViews.firstOrNull()?.dayDecorator
        set(decorator) {
            weekViews.forEach { it.dayDecorator = decorator }

        }

    var listener: DateChangeListener?
        get() = weekViews.firstOrNull()?.listener
        set(listener) {
            weekViews.forEach { it.listener = listener }
        }

    var weekDecorator: UpsellCalendarWeekView.WeekDecorator?
        get() = weekViews.firstOrNull()?.weekDecorator
        set(decorator) {
            weekViews.forEach { view -> view.weekDecorator = decorator }
        }

}
