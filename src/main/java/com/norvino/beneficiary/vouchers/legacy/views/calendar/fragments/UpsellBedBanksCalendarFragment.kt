/*
 * Shows a scrollable month-by-month calendar for picking the start of an upsell stay and reports
 * each choice to the parent fragment or host context. The selection information comes in through
 * the fragment arguments, is read in onCreate, and drives the adapter built in onViewCreated,
 * where the list is also scrolled to the month of the current start. The fragment acts as its own
 * day, week and month decorator for the adapter, so its decorate and set callbacks style each
 * cell. When a date is picked, onDateChanged moves the adapter's range, scrolls so the stay is
 * visible, stores a copy of the information with the new start and end, and forwards it.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import app.calendar.adapter.UpsellCalendarAdapter
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.util4.BundleBuilder
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarMonthView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarWeekView
import org.threeten.bp.Period as DateUtils
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import app.resources.Color2
import app.resources.DimenIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.ui.scroll.SnapPreferenceScroller
import app.upsell.selection.DateChangeListener
import app.upsell.selection.UpsellSelectionListener
import app.util.ifAllNotNull
import app.util.isSameMonth
import app.util.monthsBetween

class UpsellBedBanksCalendarFragment : BaseFragment(),
    UpsellCalendarDayView.Decorator,
    UpsellCalendarWeekView.WeekDecorator,
    UpsellCalendarMonthView.MonthDecorator,
    DateChangeListener {

    /**
     * Set from the arguments in onCreate and replaced by a copy on each date change; while it is
     * null, onViewCreated builds nothing.
     */
    private var upsellInformation: UpsellSelectionInformation? = null

    /**
     * All three are set to this fragment in onCreate and handed to the adapter, so the fragment
     * styles its own cells.
     */
    private var dayListener: UpsellCalendarDayView.Decorator? = null
    private var weekListener: UpsellCalendarWeekView.WeekDecorator? = null
    private var monthListener: UpsellCalendarMonthView.MonthDecorator? = null

    /**
     * Both are assigned only in onViewCreated when upsellInformation is present, and are read
     * later by onDateChanged and the scrolling code.
     */
    private lateinit var calendarAdapter: UpsellCalendarAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Resolved once, on first use: the parent fragment if there is one, otherwise the context,
     * kept only if it implements UpsellSelectionListener; later changes of parent are not seen.
     */
    private val parentCallbackProvider: Lazy<UpsellSelectionListener?> = lazy {
        (parentFragment ?: context) as? UpsellSelectionListener
    }

    private fun getParentCallback(): UpsellSelectionListener? = parentCallbackProvider.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The key matches the one newInstance writes.
            upsellInformation = it.getParcelable(KEY_UPSELL_INFORMATION)
        }

        dayListener = this
        weekListener = this
        monthListener = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutResources.calendar_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        upsellInformation?.apply {
            layoutManager = LinearLayoutManager(activity)

            // Inclusive day count of the stored range: if daysBetween gives 2 for the two ends,
            // the length is 3. A missing start or end falls back to 1.
            val rangeLength = ifAllNotNull(selectedStart, selectedEnd) { start, end ->
                DateRangeLengthCalculator(start, end)
            } ?: DEFAULT_DATE_RANGE

            calendarAdapter = UpsellCalendarAdapter(
                this@UpsellBedBanksCalendarFragment,
                dayListener,
                weekListener,
                monthListener,
                locale,
                selectedStart?.toLocalDate(),
                selectedEnd?.toLocalDate(),
                rangeLength,
                bookingInformation.duration,
                lastDayAvailableToBook)

            // The adapter and layout manager are both attached before scrollToPosition, which does
            // nothing without a layout manager.
            requireView().findViewById<RecyclerView>(ResourceIds.calendar_months).adapter = calendarAdapter
            requireView().findViewById<RecyclerView>(ResourceIds.calendar_months).layoutManager = layoutManager

            // Index of the selected start month, counted from the current month
            requireView().findViewById<RecyclerView>(ResourceIds.calendar_months).scrollToPosition(
                selectedStart?.let {
                    // The first day of the current month makes the difference count whole months:
                    // today 15 March and a start of 20 May give 2 months 19 days, so position 2.
                    // No start gives position 0.
                    val chosenDateTime = LocalDate.now().withDayOfMonth(1)

                    val tmpCalendar = DateUtils.between(chosenDateTime, it.toLocalDate())

                    tmpCalendar.toTotalMonths().toInt()
                } ?: 0)

            // Removed again in onDestroyView.
            requireView().findViewById<RecyclerView>(ResourceIds.calendar_months).addOnScrollListener(scrollListener)
        }
    }

    private fun configureDateRange(selectedDate: LocalDateTime?, view: RecyclerView?) {
        // Passes the date and stay duration to ScrollOnSelectAction when both are non-null, as
        // ifAllNotNull does for the range length in onViewCreated.
        ifAllNotNull(selectedDate, upsellInformation?.bookingInformation?.duration, ScrollOnSelectAction(view, this))
    }

    override fun onDateChanged(selectedDate: LocalDateTime) {
        // The adapter's highlighted range moves first; a missing duration is passed as 0.
        calendarAdapter.startRange(selectedDate?.toLocalDate(), (upsellInformation?.bookingInformation?.duration ?: 0).toLong())

        val recyclerView = view?.findViewById<RecyclerView>(ResourceIds.calendar_months)
        configureDateRange(selectedDate, recyclerView)

        // The end is the start plus the full duration, so 10 June with duration 3 gives 13 June.
        // The stored copy is replaced before the parent is told, so later changes build on the
        // newest selection.
        upsellInformation?.let {
            val upsellSelectionInformation = it.copy(
                selectedStart = selectedDate,
                selectedEnd = selectedDate?.plusDays(it.bookingInformation.duration.toLong()))
            upsellInformation = upsellSelectionInformation
            getParentCallback()?.onUpsellSelected(upsellSelectionInformation)
        }
    }

    override fun isDayEnabled(date: LocalDate, selectionState: UpsellCalendarDayView.SelectionRangePosition?): Boolean {
        val dateIsBeforeToday = date.isAfter(LocalDate.now())

        // A day is enabled only when it is after today and the last bookable day is known and not
        // before it. With no last bookable day, the day stays disabled.
        if (dateIsBeforeToday) {
            // Example: today 1 May and last bookable day 10 May leave 10 May enabled, while 11 May
            // and 1 May itself are disabled.
            val lastDateAvailableToBook = upsellInformation?.lastDayAvailableToBook
            val tempDate = lastDateAvailableToBook?.isBefore(date) ?: true
            if (!tempDate) {
                return true
            }
        }
        return false
    }

    override fun onMonthSet(date: LocalDate, view: UpsellCalendarMonthView) {
        // Resources and view lookups need an attached fragment, so a detached callback does
        // nothing.
        if (isDetached) return

        view.findViewById<TextView>(ResourceIds.calendar_month_title).setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(DimenIds.upsell_calendar_month_text_size).toFloat())

        view.findViewById<TextView>(ResourceIds.calendar_month_title).setBackgroundResource(Color2.colorNeutralMinus6)
        view.findViewById<TextView>(ResourceIds.calendar_month_title).gravity = Gravity.BOTTOM or Gravity.START
    }

    override fun onWeekSet(date: LocalDate, view: UpsellCalendarWeekView) {
        if (isDetached) return

        // Only horizontal padding is added; vertical padding is set to 0.
        val weekPadding = resources.getDimensionPixelSize(DimenIds.default_margin)
        view.setPadding(weekPadding, 0, weekPadding, 0)
    }

    override fun decorateDay(date: LocalDate, position: UpsellCalendarDayView.SelectionRangePosition?, view: UpsellCalendarDayView) {
        if (isDetached) return

        // Days inside the selection get the primary color; days without a selection position are
        // colored by their relation to today.
        val currentDay = LocalDate.now()

        position?.let {
            val color = Color2.colorPrimary
            view.setSelectionColor(color)
            view.setRangeColor(color)

            // Check-out days, upsell or included, hide the included mark; every other selected
            // position shows it.
            if (position.state() == UpsellCalendarDayView.SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL
                || position.state() == UpsellCalendarDayView.SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED) {
                view.hideIncluded()
            } else {
                view.showIncluded()
            }
        } ?: run {
            when {
                date == currentDay -> {
                    // Do not set text color here
                }
                date.isBefore(currentDay) -> {
                    view.setDayTextColor(Color2.colorAccent)
                    view.tintBackground(android.R.color.transparent)
                }
                else -> {
                    view.setDayTextColor(Color2.colorNeutralPlus)
                    view.tintBackground(android.R.color.transparent)
                }
            }
        }

        // The price is cleared for every day, and the selection state is applied last, after the
        // colors set above.
        view.setPrice(null, null)
        position?.let { view.applyState(it) }
    }

    companion object {

        /**
         * Range length used when the start or end is missing.
         */
        private const val DEFAULT_DATE_RANGE = 1

        private const val KEY_UPSELL_INFORMATION = "BedBanksCalendarFragment.upsell_information"

        /**
         * Stores the information in the arguments, where onCreate reads it back.
         */
        fun newInstance(upsellSelectionInformation: UpsellSelectionInformation): UpsellBedBanksCalendarFragment = UpsellBedBanksCalendarFragment().also {
            it.arguments = BundleBuilder.toBundle(KEY_UPSELL_INFORMATION to upsellSelectionInformation)
        }
    }


    /**
     * Smooth-scrolls to a month, skipped when that month is already the first visible item or the
     * fragment has no context.
     */
    private fun scrollTo(position: Int) {
      context?.also {
          if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() != position) {
              val smoothScroller = SnapPreferenceScroller(it)
              smoothScroller.targetPosition = position
              layoutManager.startSmoothScroll(smoothScroller)
          }
      }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(ResourceIds.calendar_months).removeOnScrollListener(scrollListener)
    }

    /**
     * Reports the list's vertical scroll offset in pixels to the parent on every scroll, including
     * those started by scrollTo.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            getParentCallback()?.onPositionSelected(recyclerView.computeVerticalScrollOffset())
        }
    }


    // Scrolls the month list so that the selected stay becomes visible
    internal class ScrollOnSelectAction(private val view: RecyclerView?, private val fragment: UpsellBedBanksCalendarFragment) : (LocalDateTime, Int) -> Unit {
        /**
         * Called through configureDateRange after each date change.
         */
        override fun invoke(selectedDate: LocalDateTime, duration: Int) {
            view?.let { recyclerView ->
                val chosenDateTime = LocalDate.now().withDayOfMonth(1).atStartOfDay()
                val dateTime = selectedDate.withHour(5)
                // Months from the first of the current month to the selected date, used as the
                // list position of the start month.
                val position = chosenDateTime.monthsBetween(dateTime)

                val fromDate = selectedDate
                // The last night counts duration minus one days: a start of 29 June with duration
                // 3 ends 1 July, a different month, so the code below decides how to show both
                // months; a start of 10 June stays in June and scrolls straight there.
                val toDate = selectedDate.plusDays(duration - 1L)

                if (fromDate.isSameMonth(toDate)) {
                    // Display both range at same time
                    fragment.scrollTo(position)
                    return
                }

                // The first laid-out child's height stands in for a month's height; with no child,
                // nothing scrolls.
                fragment.layoutManager.getChildAt(0)?.apply {
                    // A month is clearly shorter than the list: scroll one month further, snapping to its end
                    if (height * 1.2f < recyclerView.height) {
                        fragment.context?.also {
                            val smoothScroller = SnapPreferenceScroller(it, LinearSmoothScroller.SNAP_TO_END)
                            smoothScroller.targetPosition = position + 1
                            fragment.layoutManager.startSmoothScroll(smoothScroller)
                        }
                    } else {
                        fragment.scrollTo(position)
                    }
                }
            }
        }
    }

}
