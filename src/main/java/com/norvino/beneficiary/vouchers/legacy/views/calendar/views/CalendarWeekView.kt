/*
 * Lays out one calendar week row of seven day cells and binds each cell to a date within a given
 * month. bindWeek either hides the whole row or resolves each weekday from the week date, blanks
 * days outside the month and marks those inside a selection range. The day decorator and listener
 * properties are written to all seven day cells and read back from the Monday cell. An optional
 * week decorator is called after a shown row is bound.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.upsell.selection.DateChangeListener
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Month
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class CalendarWeekView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Lazy so the lookups run only after init has inflated the layout into this view; touching the
     * list earlier would find no cells.
     */
    private val dayViews = lazy {
        listOf<CalendarDayView>(
                findViewById(ResourceIds.calendar_monday),
                findViewById(ResourceIds.calendar_tuesday),
                findViewById(ResourceIds.calendar_wednesday),
                findViewById(ResourceIds.calendar_thursday),
                findViewById(ResourceIds.calendar_friday),
                findViewById(ResourceIds.calendar_saturday),
                findViewById(ResourceIds.calendar_sunday))
    }

    init {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(LayoutResources.calendar_week, this, true)
    }

    fun bindWeek(weekDate: LocalDate, month: Month, rangeStart: LocalDate?, dayCount: Int?) {
        // Weeks that do not belong to the displayed month are hidden
        if (weekDate.with(DayOfWeek.MONDAY).month != month && weekDate.dayOfMonth != 1) {
            val layout = findViewById<LinearLayout>(ResourceIds.calendar_week_layout)
            layout.visibility = View.GONE
        } else {
            // Days outside the month get a null date; days are positioned from rangeStart, with a
            // null rangeStart giving no selection.
            val bindDay = { day: DayOfWeek, dayView: CalendarDayView ->
                val date = weekDate.with(day)
                dayView.bind(
                        date.takeIf { it.month == month },
                        when {
                            rangeStart == null -> null
                            else -> {
                                // Example: rangeStart on the 10th with dayCount 3 gives indices 0
                                // to 2 for the 10th to the 12th; the 13th gives 3 and is
                                // unselected.
                                val dayRangeIndex = ChronoUnit.DAYS.between(rangeStart, date).toInt()
                                // A null, zero or negative count becomes 1, so the range is at
                                // least the start day.
                                val dayCount = maxOf(1, dayCount ?: 1)
                                when {
                                    dayRangeIndex in 0..(dayCount - 1) ->
                                        CalendarDayView.SelectionRangePosition(dayRangeIndex, dayCount)
                                    else -> null
                                }
                            }
                        })
            }

            // Reset because an earlier bind may have set this row to GONE.
            findViewById<LinearLayout>(ResourceIds.calendar_week_layout).visibility = View.VISIBLE
            bindDay(DayOfWeek.MONDAY, findViewById(ResourceIds.calendar_monday))
            bindDay(DayOfWeek.TUESDAY, findViewById(ResourceIds.calendar_tuesday))
            bindDay(DayOfWeek.WEDNESDAY, findViewById(ResourceIds.calendar_wednesday))
            bindDay(DayOfWeek.THURSDAY, findViewById(ResourceIds.calendar_thursday))
            bindDay(DayOfWeek.FRIDAY, findViewById(ResourceIds.calendar_friday))
            bindDay(DayOfWeek.SATURDAY, findViewById(ResourceIds.calendar_saturday))
            bindDay(DayOfWeek.SUNDAY, findViewById(ResourceIds.calendar_sunday))
            weekDecorator?.onWeekBound(weekDate, this)
        }
    }

    var weekDecorator: WeekDecorator? = null

    interface WeekDecorator {
        fun onWeekBound(weekDate: LocalDate, weekView: CalendarWeekView)
    }

    /**
     * The getter reads only the Monday cell; the setter writes all seven.
     */
    var dayDecorator: CalendarDayView.DayDecorator?
        get() = dayViews.value.firstOrNull()?.decorator
        set(value) {
            dayViews.value.forEach { it.decorator = value }
        }

    var listener: DateChangeListener?
        get() = dayViews.value.firstOrNull()?.listener
        set(value) {
            dayViews.value.forEach { it.listener = value }
        }

    companion object
}
