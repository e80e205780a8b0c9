/*
 * Shows a vertically scrolling list of months for choosing a booking start date, styling every
 * day, week and month view itself and passing scroll offsets and date changes to a parent fragment
 * or the host context. newInstance packs the arguments, onCreate reads them back, onCreateView
 * registers the fragment as its own decorators, and onViewCreated builds the adapter and jumps to
 * the selected month. A later date change moves the adapter's start date, smooth-scrolls to the
 * right month and forwards the date. lastDayAvailableToBook is lateinit and must be set before any
 * day is bound, because canSelect and onDayBound both read it.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.calendar.adapter.CalendarAdapter
import app.util4.BundleBuilder

import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.CalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.CalendarMonthView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.CalendarWeekView

import org.threeten.bp.Period as DateUtils

import java.util.Locale

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

import com.norvino.beneficiary.R

import app.ui.scroll.SnapPreferenceScroller

import app.upsell.selection.DateChangeListener
import app.upsell.selection.PositionSelectionListener

import app.util.ifAllNotNull2
import app.util.isSameMonth
import app.util.monthsBetween

open class UpsellSimpleCalendarFragment : BaseFragment(), DateChangeListener,
    CalendarMonthView.MonthDecorator, CalendarDayView.DayDecorator, CalendarWeekView.WeekDecorator {
    private lateinit var calendarAdapter: CalendarAdapter
    private var monthDecorator: CalendarMonthView.MonthDecorator? = null
    private var selectedDate: LocalDateTime? = null
    lateinit var lastDayAvailableToBook: LocalDate
    private var locale: Locale? = null
    /**
     * Number of days the booking covers, counting the start day. scrollToDate uses it to tell
     * whether the range spills into the next month.
     */
    private var duration = 1

    /**
     * Assigned in onViewCreated. The scroll methods cast it to LinearLayoutManager.
     */
    private lateinit var layoutManager: RecyclerView.LayoutManager

    private var dayDecorator: CalendarDayView.DayDecorator? = null
    private var weekDecorator: CalendarWeekView.WeekDecorator? = null

    // The parent fragment, or else the hosting context, when it listens for calendar events
    private val listener: PositionSelectionListener? by lazy {
        (parentFragment ?: context) as? PositionSelectionListener
    }

    /**
     * Reports the list's total vertical scroll offset in pixels, not an item position, on every
     * scroll event. It is added in onViewCreated and removed in onDestroyView.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            listener?.onPositionSelected(recyclerView.computeVerticalScrollOffset())
        }
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    /**
     * calendarAdapter is lateinit, so a call before onViewCreated throws
     * UninitializedPropertyAccessException rather than being ignored.
     */
    override fun onDateChanged(date: LocalDateTime) {
        if (isDetached) return

        calendarAdapter.setStartDate(date)
        // After the view is destroyed, findViewById yields null and scrollToDate does nothing.
        scrollToDate(date, view?.findViewById(R.id.upsell_calendar_months))
        listener?.onDateChanged(date)
    }


    private fun scrollToDate(date: LocalDateTime?, view: RecyclerView?) {
        if (isDetached) return

        ifAllNotNull2(date, duration) { selectedDate, length ->
            view?.let {
                // Item 0 of the list is the current month, so targetItem is the target month's
                // offset from it, the same counting onViewCreated uses.
                val firstMonthsDate = LocalDate.now().withDayOfMonth(1).atStartOfDay()
                val targetMonth = selectedDate.withHour(5)
                val targetItem = firstMonthsDate.monthsBetween(targetMonth)

                // This is the last day of the stay. For example, a start on the 30th of a 31-day
                // month with a duration of 3 ends on the 1st of the next month.
                val finalDate =
                    selectedDate.plusDays(length - 1L)

                // The whole range fits in one month, so only that month needs to be on screen.
                if (selectedDate.isSameMonth(finalDate)) {
                    scrollToMonth(targetItem)
                } else {
                    // The first attached child serves as a sample of a month's height. If nothing
                    // is laid out yet, no scroll happens.
                    val child = layoutManager.getChildAt(0)
                    child?.let {
                        // When a month fits comfortably, scroll one item further so the next month shows too
                        if (it.height * 1.2f < view.height) {
                            context?.let {
                                SnapPreferenceScroller(it, 1).apply {
                                    // Example: a 600 px month in an 800 px list gives 600 × 1.2 =
                                    // 720, which is less than 800, so the scroller aims one month
                                    // past the start month.
                                    targetPosition = targetItem + 1
                                }.also {
                                    layoutManager.startSmoothScroll(it)
                                }
                            }
                        } else {
                            scrollToMonth(targetItem)
                        }
                    }
                }

            }
        }
    }

    /**
     * Skips the scroll when the month is already the first visible item. The cast fails if
     * layoutManager is ever not a LinearLayoutManager.
     */
    private fun scrollToMonth(selectedMonth: Int) {
        if (isDetached) return

        context?.let {
            if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != selectedMonth) {
                SnapPreferenceScroller(it).apply { targetPosition = selectedMonth }.also {
                    layoutManager.startSmoothScroll(it)
                }
            }
        }
    }

    /**
     * Today itself is never selectable, and the last bookable day is inclusive. With a last day of
     * the 10th, the 10th can be picked but the 11th cannot.
     */
    override fun canSelect(date: LocalDate, position: CalendarDayView.SelectionRangePosition?): Boolean =
        date.isAfter(LocalDate.now()) && !lastDayAvailableToBook.isBefore(date)

    /**
     * The branches run in priority order: a selected day wins over today, today wins over other
     * bookable days, and every remaining day is greyed.
     */
    override fun onDayBound(date: LocalDate, position: CalendarDayView.SelectionRangePosition?, dayView: CalendarDayView) {
        if (isDetached) return

        val today = LocalDate.now()
        // The same padding goes on the selection marker for every day, so it sits inset from the
        // cell edges.
        val margin = resources.getDimensionPixelSize(R.dimen.quarter_margin)

        dayView.findViewById<ImageView>(R.id.calendar_day_background_selection_marker).apply {
            setPadding(margin, margin, margin, margin)
        }

        when {
            // A non-null position means the day lies inside the selected range. It gets bold text
            // and the animated primary-coloured marker.
            position != null -> dayView.applyTextStyle(
                R.color.calendarSelectedText,
                resources.getDimensionPixelSize(R.dimen.calendar_small_day_text_size),
                0,
                CalendarDayView.TextStyle.BOLD
            ).also {
                dayView.setBackgroundTint(android.R.color.transparent)
                dayView.setSelectionTint(R.color.colorPrimary)
                dayView.animateSelectionMarker(position)
            }
            date.isEqual(today) -> dayView.applyTextStyle(
                R.color.colorNeutralPlus,
                resources.getDimensionPixelSize(R.dimen.calendar_small_day_text_size),
                0,
                CalendarDayView.TextStyle.BOLD
            ).also {
                dayView.setBackgroundTint(R.color.colorNeutralMinus5)
            }
            // Today was already handled by the branch above, so in practice this branch covers
            // future days up to the last bookable day.
            !date.isBefore(today) && !date.isAfter(lastDayAvailableToBook) -> dayView.applyTextStyle(
                R.color.colorNeutralPlus
            ).also {
                dayView.setBackgroundTint(android.R.color.transparent)

            }
            else -> dayView.applyTextStyle(
                R.color.colorNeutralMinus3
            ).also {
                // Past days and days after lastDayAvailableToBook fall through to here.
                dayView.setBackgroundTint(android.R.color.transparent)
            }
        }
    }

    override fun onWeekBound(date: LocalDate, view: CalendarWeekView) {
        if (isDetached) return
        // Only horizontal padding is set, so rows keep their own vertical spacing.
        val margin = resources.getDimensionPixelSize(R.dimen.default_margin)
        view.setPadding(margin, 0, margin, 0)
    }

    override fun onMonthBound(month: LocalDate, monthView: CalendarMonthView) {
        if (isDetached) return

        with(monthView) {
            // Both the weekday-name row and its spacer get setGoneUnless(false).
            findViewById<LinearLayout>(R.id.calendar_month_week_day_name).setGoneUnless(false)
            findViewById<Space>(R.id.calendar_month_week_day_name_space).setGoneUnless(false)

            // The size comes from getDimensionPixelSize, so COMPLEX_UNIT_PX applies it as-is,
            // without scaling it a second time for density.
            findViewById<TextView>(R.id.calendar_month_title).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this@UpsellSimpleCalendarFragment.resources
                    .getDimensionPixelSize(R.dimen.upsell_calendar_month_text_size).toFloat()
            )

            findViewById<TextView>(R.id.calendar_month_title)
                .setBackgroundResource(R.color.colorNeutralMinus6)
            findViewById<TextView>(R.id.calendar_month_title).gravity = Gravity.BOTTOM or Gravity.START
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those in newInstance. A missing duration falls back to 1. A missing
        // lastDayAvailableToBook makes the non-null cast throw, so that argument is required.
        arguments?.let {
            selectedDate = it.getSerializable(
                "UpsellSimpleCalendarFragment.selectedDate"
            ) as LocalDateTime?
            setDuration(it.getInt("UpsellSimpleCalendarFragment.duration", 1))
            lastDayAvailableToBook =
                it.getSerializable("UpsellSimpleCalendarFragment.lastDayAvailableToBook") as LocalDate
            locale = it.getSerializable("UpsellSimpleCalendarFragment.locale") as Locale?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The decorators must be set here, before onViewCreated hands them to the adapter.
        dayDecorator = this
        weekDecorator = this
        monthDecorator = this
        return inflater.inflate(R.layout.upsell_calendar_fragment, container, false)
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while the view still exists, so
        // scroll callbacks stop along with the view.
        view!!.findViewById<RecyclerView>(R.id.upsell_calendar_months).removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new layout manager is created on every view creation, because a RecyclerView cannot
        // share one with a previous view.
        layoutManager = LinearLayoutManager(activity)
        calendarAdapter = CalendarAdapter(
            this,
            dayDecorator,
            weekDecorator,
            monthDecorator,
            locale,
            selectedDate?.toLocalDate(),
            duration,
            lastDayAvailableToBook
        )
        view.findViewById<RecyclerView>(R.id.upsell_calendar_months).adapter = calendarAdapter
        view.findViewById<RecyclerView>(R.id.upsell_calendar_months).layoutManager = layoutManager
        // Counts whole months from the first of the current month to the selected date. A date two
        // months and a few days ahead gives position 2. With no selected date, the list starts at
        // the current month.
        val position =
            selectedDate?.let { DateUtils.between(LocalDate.now().withDayOfMonth(1), it.toLocalDate()).toTotalMonths().toInt() }
                ?: 0
        // The first positioning jumps without animation. Later date changes use smooth scrolls
        // instead.
        view.findViewById<RecyclerView>(R.id.upsell_calendar_months).scrollToPosition(position)
        view.findViewById<RecyclerView>(R.id.upsell_calendar_months).addOnScrollListener(scrollListener)
    }

    companion object {
        /**
         * Every value is stored under the keys that onCreate reads back, and a null duration
         * becomes 1 there.
         */
        fun newInstance(
            selectedDate: LocalDateTime?,
            duration: Int?,
            lastDayAvailableToBook: LocalDate,
            locale: Locale?
        ): UpsellSimpleCalendarFragment =
            UpsellSimpleCalendarFragment().apply {
                arguments = BundleBuilder.toBundle(
                    "UpsellSimpleCalendarFragment.selectedDate" to selectedDate,
                    "UpsellSimpleCalendarFragment.duration" to duration,
                    "UpsellSimpleCalendarFragment.lastDayAvailableToBook" to lastDayAvailableToBook,
                    "UpsellSimpleCalendarFragment.locale" to locale
                )
            }
    }
}
