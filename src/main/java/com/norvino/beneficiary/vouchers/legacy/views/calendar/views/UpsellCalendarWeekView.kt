/*
 * Shows one Monday-to-Sunday row of seven day cells. bind builds one DayBinder from the row's
 * date, month and selection range and applies it to each weekday cell in turn. It then calls the
 * week decorator. The decorator and listener properties push one value into all seven cells and
 * read it back from the Monday cell.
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
import org.threeten.bp.LocalDate
import org.threeten.bp.Month

class UpsellCalendarWeekView : LinearLayout {

    /**
     * This is the only constructor, so a row can be created only with an AttributeSet, as layout
     * inflation does.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutResources.upsell_calendar_week, this, true)
    }

    /**
     * The cells are looked up once on first use and then cached. inflateLayout must have run
     * before that first use, and the constructor makes sure it has.
     */
    private val dayViews: List<UpsellCalendarDayView>
            by lazy {
                listOf<UpsellCalendarDayView>(
                        findViewById(ResourceIds.calendar_monday),
                        findViewById(ResourceIds.calendar_tuesday),
                        findViewById(ResourceIds.calendar_wednesday),
                        findViewById(ResourceIds.calendar_thursday),
                        findViewById(ResourceIds.calendar_friday),
                        findViewById(ResourceIds.calendar_saturday),
                        findViewById(ResourceIds.calendar_sunday),
                )
            }

    companion object;

    fun bind(
            weekDate: LocalDate,
            month: Month,
            rangeStart: LocalDate?,
            rangeEnd: LocalDate?,
            duration: Int?,
            startIndex: Int,
            tag: Long?,
    ) {
        val dayBinder = DayBinder(
                weekDate = weekDate,
                month = month,
                rangeStart = rangeStart,
                tag = tag,
                duration = duration,
                startIndex = startIndex
        )

        // This makes the inner row layout visible, which is separate from this view's own
        // visibility, the one the month view sets to GONE.
        findViewById<LinearLayout>(ResourceIds.calendar_week_layout).visibility = View.VISIBLE

        // Every cell gets the same binder, so all seven share one range start, duration, start
        // index and tag. The cells are looked up by id here rather than through dayViews.
        dayBinder(
                dayOfWeek = DayOfWeek.MONDAY,
                view = findViewById(ResourceIds.calendar_monday))

        dayBinder(
                dayOfWeek = DayOfWeek.TUESDAY,
                view = findViewById(ResourceIds.calendar_tuesday))

        dayBinder(
                dayOfWeek = DayOfWeek.WEDNESDAY,
                view = findViewById(ResourceIds.calendar_wednesday))

        dayBinder(
                dayOfWeek = DayOfWeek.THURSDAY,
                view = findViewById(ResourceIds.calendar_thursday))

        dayBinder(
                dayOfWeek = DayOfWeek.FRIDAY,
                view = findViewById(ResourceIds.calendar_friday))

        dayBinder(
                dayOfWeek = DayOfWeek.SATURDAY,
                view = findViewById(ResourceIds.calendar_saturday))

        dayBinder(
                dayOfWeek = DayOfWeek.SUNDAY,
                view = findViewById(ResourceIds.calendar_sunday))

        // This runs only after all seven cells are bound.
        weekDecorator?.onWeekSet(weekDate, this)
    }

    interface WeekDecorator {
        fun onWeekSet(date: LocalDate, view: UpsellCalendarWeekView)
    }

    var weekDecorator: WeekDecorator? = null

    /**
     * Reads from the Monday cell only, while the setter keeps all seven cells the same.
     */
    var dayDecorator: UpsellCalendarDayView.Decorator?
        get() = dayViews.firstOrNull()?.decorator
        set(decorator) {
            dayViews.forEach { it.decorator = decorator }
        }

    var listener: DateChangeListener?
        get() = dayViews.firstOrNull()?.listener
        set(listener) {
            dayViews.forEach { it.listener = listener }
        }

}
