/*
 * A screen that lists month calendars in a vertical RecyclerView so the user can pick the start of
 * an upsell stay whose length is fixed by the booking duration. onCreate reads the
 * UpsellSelectionInformation argument, and onViewCreated builds the adapter with this fragment as
 * the day, week and month decorator, then scrolls to the start month. When a date is picked,
 * onDateChanged restarts the adapter range, scrolls so the stay is visible, stores a copy with the
 * end set to start plus duration, recomputes defaultStatus and hands the copy to the parent
 * listener. The parent also receives the list's vertical scroll offset on every scroll.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvino.beneficiary.R

import app.calendar.adapter.UpsellCalendarAdapter

import app.ui.scroll.SnapPreferenceScroller

import app.upsell.selection.DateChangeListener
import app.upsell.selection.UpsellSelectionListener

import app.util.daysBetween
import app.util.ifAllNotNull
import app.util.isSameMonth
import app.util.monthsBetween

import app.util4.BundleBuilder.toBundle

import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAvailabilityStatus
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability.Status
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView.SelectionRangePosition as DayPosition
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarMonthView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarWeekView

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

import org.threeten.bp.Period as DateUtils

class UpsellNoExtraNightsBookingCalendarFragment : BaseFragment(),
	UpsellCalendarDayView.Decorator,
	UpsellCalendarWeekView.WeekDecorator,
	UpsellCalendarMonthView.MonthDecorator,
	DateChangeListener {

	private lateinit var calendarAdapter: UpsellCalendarAdapter
	private lateinit var layoutManager: RecyclerView.LayoutManager
	private var dayListener: UpsellCalendarDayView.Decorator? = null
	private var weekListener: UpsellCalendarWeekView.WeekDecorator? = null
	private var monthListener: UpsellCalendarMonthView.MonthDecorator? = null
	/**
	 * Status of the whole selection from calculateAvailabilityStatus; decorateDay uses it when no
	 * per-day status applies, and onDateChanged recomputes it.
	 */
	private var defaultStatus: Status? = null
	/**
	 * Stays null when the argument is missing, in which case onViewCreated sets up nothing.
	 */
	private var selectionInformation: UpsellSelectionInformation? = null

	/**
	 * Resolved lazily on first use, after attach. A parent fragment takes precedence; the context
	 * is only tried when there is no parent fragment, so a parent fragment that is not a listener
	 * yields null.
	 */
	private val parentCallback: UpsellSelectionListener? by lazy {
		val parent = parentFragment ?: context
		parent as? UpsellSelectionListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		selectionInformation = arguments?.getParcelable("BookingCalendarFragment.upsell_information")
		dayListener = this
		weekListener = this
		monthListener = this
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.calendar_fragment, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Undoes the addOnScrollListener from onViewCreated; view!! relies on the view still
		// existing during onDestroyView.
		view!!.findViewById<RecyclerView>(R.id.calendar_months).removeOnScrollListener(scrollListener)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val info = selectionInformation ?: return
		defaultStatus = info.calculateAvailabilityStatus()

		layoutManager = LinearLayoutManager(activity)

		// With both start and end present, length is DurationCounter's inclusive day count;
		// otherwise it is 1.
		val length = (ifAllNotNull(info.selectedStart, info.selectedEnd, DurationCounter.instance) ?: 1)

		calendarAdapter = UpsellCalendarAdapter(
			this,
			dayListener,
			weekListener,
			monthListener,
			info.locale,
			info.selectedStart?.toLocalDate(),
			info.selectedEnd?.toLocalDate(),
			length,
			info.bookingInformation.duration,
			info.lastDayAvailableToBook
		)
		view.findViewById<RecyclerView>(R.id.calendar_months).adapter = calendarAdapter
		view.findViewById<RecyclerView>(R.id.calendar_months).layoutManager = layoutManager
		// Counts whole months from the first of the current month to the start, treating adapter
		// position 0 as the current month. For example, today in March with a start of 14 May
		// gives a period of 2 months 13 days, so position 2.
		val itemPos = info.selectedStart?.let { start ->
			DateUtils.between(LocalDate.now().withDayOfMonth(1), start.toLocalDate()).toTotalMonths().toInt()
		} ?: 0

		view.findViewById<RecyclerView>(R.id.calendar_months).scrollToPosition(itemPos)
		view.findViewById<RecyclerView>(R.id.calendar_months).addOnScrollListener(scrollListener)
	}

	//set this to get current vertical offset
	private val scrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			parentCallback?.onPositionSelected(recyclerView.computeVerticalScrollOffset())
		}
	}

	private fun scrollToPosition(position: Int) {
		context?.also { context ->
			if ((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == position) return

			val scroller = SnapPreferenceScroller(context)
			scroller.targetPosition = position

			layoutManager.startSmoothScroll(scroller)
		}
	}

	override fun decorateDay(
		date: LocalDate,
		position: DayPosition?,
		dayView: UpsellCalendarDayView
	) {
		if (isDetached) return
		selectionInformation?.also { info ->
			val details = info.bookingInformation.availability[date]
			when (details?.dayStatus) {
				Status.AVAILABLE -> {
					dayView.tintBackground(R.color.calendarAvailable)
					dayView.setPrice(details?.price, info.locale)
				}
				Status.PROVISIONAL -> {
					dayView.tintBackground(R.color.calendarProvisional)
					dayView.setPrice(details?.price, info.locale)
				}
				else -> dayView.setPrice(null, null)
			}
			// While only a start is chosen, each day is coloured by its own status, falling back
			// to defaultStatus; once an end exists, every day uses defaultStatus.
			val status = when {
				info.selectedEnd == null && info.selectedStart != null -> {
					details?.dayStatus ?: defaultStatus
				}
				else -> defaultStatus
			}
			// A non-null position is the range position the adapter passes for this day.
			if (position != null) {
				val selectionState = position.state()
				when (status) {
					Status.AVAILABLE -> {
						dayView.setSelectionColor(R.color.colorInstantBooking)
						dayView.setRangeColor(R.color.colorInstantBooking)
					}
					Status.PROVISIONAL -> {
						dayView.setSelectionColor(R.color.calendarProvisionalSelected)
						dayView.setRangeColor(R.color.calendarProvisionalSelected)
					}
					else -> {
						dayView.setSelectionColor(R.color.calendarUnavailableSelected)
						dayView.setRangeColor(R.color.calendarUnavailableSelected)
					}
				}

				// Check-out days keep their style but cannot be tapped.
				if (selectionState == DayPosition.SelectionState.CHECK_OUT_UPSELL ||
					selectionState == DayPosition.SelectionState.CHECK_OUT_INCLUDED) {
					dayView.refreshStyle()
					dayView.disableSelection()
				} else {
					info.selectedStart?.also { start ->
						val stay = start.plusDays(position.daysFromStart()).toLocalDate()

						when {
							date.isAfter(stay) || date.isEqual(stay) -> {
								dayView.setDisabledStyle()
								dayView.disableSelection()
							}
							details?.dayStatus == Status.UNAVAILABLE -> {
								dayView.setDisabledStyle()
								dayView.disableSelection()
							}
							else -> {
								dayView.refreshStyle()
								dayView.enableSelection()
							}
						}
					}
				}
			} else if (date != LocalDate.now()) {
				dayView.setDayTextColor(R.color.colorAccent)
				when (status) {
					Status.AVAILABLE -> {
						dayView.setSelectionColor(R.color.colorInstantBooking)
						dayView.setRangeColor(R.color.colorInstantBooking)
					}
					Status.PROVISIONAL -> {
						dayView.setSelectionColor(R.color.calendarProvisionalSelected)
						dayView.setRangeColor(R.color.calendarProvisionalSelected)
					}
					else -> {
						dayView.setSelectionColor(R.color.calendarUnavailableSelected)
						dayView.setRangeColor(R.color.calendarUnavailableSelected)
					}
				}
				// While no end is set, available or provisional days from the start up to, but not
				// including, start plus duration become selectable. A start on the 10th with
				// duration 3 enables the 10th, 11th and 12th.
				info.selectedStart?.also { start ->
					if (info.selectedEnd == null
						&& (date.isAfter(start.toLocalDate()) || date.isEqual(start.toLocalDate()))
						&& date.isBefore(start.toLocalDate().plusDays(info.bookingInformation.duration.toLong()))
						&& (details?.dayStatus == Status.AVAILABLE || details?.dayStatus == Status.PROVISIONAL)) {
						dayView.enableSelection()
						dayView.refreshStyle()
					}
				}
			}
		}
		// Runs whenever the fragment is attached, including when selectionInformation is null.
		dayView.refreshStyle()
	}

	override fun onWeekSet(date: LocalDate, view: UpsellCalendarWeekView) {
		if (isDetached) return
		val padding = resources.getDimensionPixelSize(R.dimen.default_margin)
		view.setPadding(padding, 0, padding, 0)
	}

	override fun onMonthSet(date: LocalDate, view: UpsellCalendarMonthView) {
		if (isDetached) return
		view.findViewById<TextView>(R.id.calendar_month_title).setTextSize(
			TypedValue.COMPLEX_UNIT_PX,
			resources.getDimensionPixelSize(R.dimen.upsell_calendar_month_text_size).toFloat(),
		)
		view.findViewById<TextView>(R.id.calendar_month_title).setBackgroundResource(R.color.colorNeutralMinus6)
		view.findViewById<TextView>(R.id.calendar_month_title).gravity = Gravity.START or Gravity.BOTTOM
	}

	override fun onDateChanged(dateTime: LocalDateTime) {
		// The range starts with length 0 when no booking information is present.
		calendarAdapter.startRange(dateTime?.toLocalDate(), selectionInformation?.bookingInformation?.duration?.toLong() ?: 0)
		val recyclerView = view?.findViewById<RecyclerView>(R.id.calendar_months)
		bindRangeHighlight(dateTime, recyclerView)
		selectionInformation?.also { info ->
			val updated = info.copy(selectedStart = dateTime, selectedEnd = dateTime?.plusDays(info.bookingInformation.duration.toLong()))
			selectionInformation = updated
			defaultStatus = updated.calculateAvailabilityStatus()
			parentCallback?.onUpsellSelected(updated)
		}
	}

	override fun isDayEnabled(date: LocalDate, position: DayPosition?): Boolean {
		// Enabled only strictly after today and not after lastDayAvailableToBook. A missing last
		// day or missing info makes ?: true, negated, disable every date. With today the 1st and a
		// last day of the 20th, the 2nd through the 20th are enabled.
		return date.isAfter(LocalDate.now()) && !(selectionInformation?.lastDayAvailableToBook?.run { this.isBefore(date) } ?: true)
	}

	private fun bindRangeHighlight(selectedDate: LocalDateTime?, view: RecyclerView?) {
		// Passes the selected date and the booking duration, as i, to scrollToSelectedDate.
		ifAllNotNull(
			selectedDate,
			selectionInformation?.bookingInformation?.duration,
			ScrollToSelectedDate(view, this)::scrollToSelectedDate
		)
	}

	companion object {

		private sealed class Marker {
			object Singleton : Marker()
		}

		fun newInstance(upsellSelectionInformation: UpsellSelectionInformation): UpsellNoExtraNightsBookingCalendarFragment {
			val fragment = UpsellNoExtraNightsBookingCalendarFragment()
			// The key must match the one onCreate reads.
			fragment.arguments = toBundle("BookingCalendarFragment.upsell_information" to upsellSelectionInformation)
			return fragment
		}
	}

	/**
	 * Stateless function object with a single shared instance, used to compute the initial range
	 * length.
	 */
	private class DurationCounter private constructor() : (LocalDateTime, LocalDateTime) -> Int {
		companion object {
			val instance = DurationCounter()
		}

		/**
		 * Adds one so both endpoints count; if daysBetween gives 2 from the 3rd to the 5th, the
		 * result is 3.
		 */
		override fun invoke(startDate: LocalDateTime, endDate: LocalDateTime): Int {
			return startDate.daysBetween(endDate) + 1
		}
	}

	private class ScrollToSelectedDate(
		private val view: RecyclerView?,
		private val fragment: UpsellNoExtraNightsBookingCalendarFragment
	) {

		fun scrollToSelectedDate(selectedDate: LocalDateTime, i: Int) = view?.also {
			val firstMonthsDate = LocalDate.now().withDayOfMonth(1).atStartOfDay()
			val selectedHourFive = selectedDate.withHour(5)
			// Month index from the first of the current month, the same origin itemPos uses.
			val monthIndex = firstMonthsDate.monthsBetween(selectedHourFive)

			// Last night of the stay: a start on the 30th with i = 3 gives the 2nd of the next
			// month, so the stay crosses months.
			val finalDate = selectedDate.plusDays(i - 1L)

			if (selectedDate.isSameMonth(finalDate)) {
				fragment.scrollToPosition(monthIndex)
			} else {
				val lManager = fragment.layoutManager
				lManager.getChildAt(0)?.also { child ->
					if (child.height * 1.2f < view.height) {
						fragment.context?.also { context ->
							val scroller = SnapPreferenceScroller(context, 1)
							scroller.targetPosition = monthIndex + 1
							fragment.layoutManager.startSmoothScroll(scroller)
						}
					} else {
						fragment.scrollToPosition(monthIndex)
					}
				}
			}
		}
	}
}
