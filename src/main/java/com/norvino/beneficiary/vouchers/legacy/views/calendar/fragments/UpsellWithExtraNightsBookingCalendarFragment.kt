/*
 * Shows a scrollable list of months where the user picks a stay start and end. Each day is
 * coloured by its availability and price, and every pick and scroll is reported to an
 * UpsellSelectionListener. The fragment acts as its own day, week and month decorator and as its
 * own date listener, and hands itself to the UpsellCalendarAdapter it builds in onViewCreated from
 * the UpsellSelectionInformation that onCreate reads from the arguments. decorateDay, isDayEnabled
 * and onDateChanged share selectionInformation, selectionState and availabilityStatus.
 * onDateChanged switches between a start tap and an end tap through the two SelectionState
 * objects.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import org.koin.android.ext.android.getKoin

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.config2.getMaximumBookingDuration
import app.util4.BundleBuilder
import app.calendar.adapter.UpsellCalendarAdapter
import app.di5.RemoteConfigManager as ConfigRepository
import org.threeten.bp.Period as DateUtils
import app.resources.Color2
import app.resources.DimenIds
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.upsell.selection.DateChangeListener
import app.upsell.selection.UpsellSelectionListener
import app.util.daysBetween
import app.util.ifAllNotNull2

import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAvailabilityStatus
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseFragment
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarMonthView
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarWeekView

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Implements the three decorator interfaces and DateChangeListener itself, so one instance holds
 * all the selection state that both the day styling and the tap handling read and change.
 */
class UpsellWithExtraNightsBookingCalendarFragment : BaseFragment(), UpsellCalendarDayView.Decorator,
    UpsellCalendarWeekView.WeekDecorator, UpsellCalendarMonthView.MonthDecorator, DateChangeListener {

    /**
     * Assigned in onViewCreated only when selectionInformation is non-null; onDateChanged calls
     * restartFrom and pickRange on it.
     */
    private lateinit var calendarAdapter: UpsellCalendarAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Set from the arguments in onCreate and replaced on each accepted tap; while it is null,
     * decorateDay and onDateChanged do nothing, and isDayEnabled returns false for days outside a
     * drawn range.
     */
    private var selectionInformation: UpsellSelectionInformation? = null
    /**
     * Each of these points to the fragment itself from onCreate on, and all three are passed to
     * the adapter in onViewCreated.
     */
    private var dayCallback: UpsellCalendarDayView.Decorator? = null
    private var weekCallback: UpsellCalendarWeekView.WeekDecorator? = null
    private var monthCallback: UpsellCalendarMonthView.MonthDecorator? = null
    /**
     * Status that picks the range and selection colours in decorateDay unless a per-day status
     * overrides it; recomputed after each accepted tap and forced to UNAVAILABLE after a tap on a
     * day that is not bookable.
     */
    private var availabilityStatus: DateAvailability.Status? = null
    /**
     * Resolved from Koin on first use, which happens when stayNights is first read.
     */
    private val repository: ConfigRepository by lazy { this.getKoin().get(ConfigRepository::class, null, null) }
    /**
     * Maximum span of a range in days, read once and then reused by decorateDay and isDayEnabled.
     */
    private val stayNights by lazy { repository.getMaximumBookingDuration() }
    /**
     * Starts idle, so the first accepted tap sets a range start.
     */
    private var selectionState: SelectionState = SelectionState.IdleState

    /**
     * Resolved once on first access: the parent fragment if there is one, otherwise the context.
     * If that object does not implement the listener, the value is null and nothing is reported; a
     * parent that does not implement it means the context is never tried.
     */
    private val callback: UpsellSelectionListener? by lazy { (parentFragment ?: context) as? UpsellSelectionListener }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Reports the list's total vertical scroll offset, not the per-event dy, on every
            // scroll event.
            callback?.onPositionSelected(recyclerView.computeVerticalScrollOffset())
        }
    }

    override fun onWeekSet(date: LocalDate, view: UpsellCalendarWeekView) {
        if (!isDetached) {
            // Adds the default margin to the left and right of each week row, with zero top and
            // bottom padding.
            view.setPadding(
                resources.getDimensionPixelSize(DimenIds.default_margin),
                0,
                resources.getDimensionPixelSize(DimenIds.default_margin),
                0
            )
        }
    }

    override fun decorateDay(date: LocalDate, position: UpsellCalendarDayView.SelectionRangePosition?, view: UpsellCalendarDayView) {
        if (!isDetached) {
            // Without selection information there is no availability map, so the day is left
            // unstyled.
            val info = this.selectionInformation ?: return
            val availability: DateAvailability? = info.bookingInformation.availability[date]
            view.apply {
                // Only AVAILABLE and PROVISIONAL days get a tint and a price; a missing entry or
                // any other status clears the price and leaves the background as it is.
                when (availability?.dayStatus) {
                    DateAvailability.Status.AVAILABLE -> {
                        tintBackground(Color2.calendarAvailable)
                        setPrice(price = availability.price, currencyCode = info.locale)
                    }
                    DateAvailability.Status.PROVISIONAL -> {
                        tintBackground(Color2.calendarProvisional)
                        setPrice(price = availability.price, currencyCode = info.locale)
                    }
                    else -> {
                        setPrice(price = null, currencyCode = null)
                    }
                }
            }

            // The colour status is normally the fragment-wide one. While a start is picked but no
            // end yet, a day with an availability entry uses its own status instead, falling back
            // to the fragment-wide one when that status is null.
            var status: DateAvailability.Status? = availabilityStatus
            if (info.selectedEnd == null && info.selectedStart != null && availability != null) {
                status = availability.dayStatus ?: availabilityStatus
            }

            // A non-null position means the day is drawn as part of the selected range.
            if (position != null) {
                val rangeState = position.state()
                val normalSelectedColor = when (status) {
                    DateAvailability.Status.AVAILABLE -> Color2.colorInstantBooking
                    DateAvailability.Status.PROVISIONAL -> Color2.calendarProvisionalSelected
                    else -> Color2.calendarUnavailableSelected
                }
                view.setRangeColor(normalSelectedColor)
                view.setSelectionColor(normalSelectedColor)

                // Check-out days of the range keep the enabled look but cannot be tapped; every
                // other range day is checked against the stay limit and its availability.
                if (rangeState != UpsellCalendarDayView.SelectionRangePosition.SelectionState.CHECK_OUT_UPSELL &&
                    rangeState != UpsellCalendarDayView.SelectionRangePosition.SelectionState.CHECK_OUT_INCLUDED) {
                    // Example: start 10 June and stayNights 3 give a limit of 13 June, so 13 June
                    // and later are disabled, while 12 June stays selectable unless it is
                    // UNAVAILABLE. Nothing here changes when no start is selected.
                    info.selectedStart?.let { selectedStart ->
                        val maxDuration = selectedStart.plusDays(stayNights)
                        if (date.isAfter(maxDuration.toLocalDate()) || date.isEqual(maxDuration.toLocalDate())) {
                            view.setDisabledStyle()
                            view.disableSelection()
                        } else if (availability?.dayStatus == DateAvailability.Status.UNAVAILABLE) {
                            view.setDisabledStyle()
                            view.disableSelection()
                        } else {
                            view.setEnabledStyle()
                            view.enableSelection()
                        }
                    }
                } else {
                    view.setEnabledStyle()
                    view.disableSelection()
                }

            } else if (date != LocalDate.now()) {
                view.setDayTextColor(Color2.colorAccent)
                val normalSelectedColor = when (status) {
                    DateAvailability.Status.AVAILABLE -> Color2.colorInstantBooking
                    DateAvailability.Status.PROVISIONAL -> Color2.calendarProvisionalSelected
                    else -> Color2.calendarUnavailableSelected
                }
                view.setRangeColor(normalSelectedColor)
                view.setSelectionColor(normalSelectedColor)
                // With only a start picked, a day becomes selectable when it lies from the start
                // up to the day before start plus the booking duration and is AVAILABLE or
                // PROVISIONAL; for example, start 10 June with duration 2 covers 10 and 11 June.
                info.selectedStart?.let { selectedStart ->
                    if (info.selectedEnd == null && (date.isAfter(selectedStart.toLocalDate()) || date.isEqual(selectedStart.toLocalDate())) &&
                        date.isBefore(selectedStart.toLocalDate().plusDays(info.bookingInformation.duration.toLong())) &&
                        (availability?.dayStatus == DateAvailability.Status.AVAILABLE || availability?.dayStatus == DateAvailability.Status.PROVISIONAL)) {
                        view.enableSelection()
                        view.setEnabledStyle()
                    }
                }
            }
        }
    }

    override fun onDateChanged(dateTime: LocalDateTime) {
        if (!isDetached) {
            this.selectionInformation?.let {
                var newState: UpsellSelectionInformation = it
                val informationStart = it.selectedStart
                // A tap starts a new range when idle or when it lands before the current start;
                // otherwise, while selecting, it closes the range.
                if (selectionState == SelectionState.IdleState || (informationStart != null && informationStart.isAfter(dateTime))) {
                    val status = it.bookingInformation.availability[dateTime?.toLocalDate()]?.dayStatus
                    // A tap on a day that is not bookable, including one with no availability
                    // entry, clears the stored start and end and restarts the adapter without a
                    // begin date. The state sent to the listener still carries the tapped day as
                    // its start, and selectionState is left unchanged.
                    if (status != DateAvailability.Status.AVAILABLE && status != DateAvailability.Status.PROVISIONAL) {
                        calendarAdapter.restartFrom(beginDate = null)
                        this.selectionInformation = it.copy(selectedStart = null, selectedEnd = null)
                        newState = it.copy(selectedStart = dateTime, selectedEnd = null)
                        availabilityStatus = DateAvailability.Status.UNAVAILABLE
                    } else {
                        // A bookable start moves the adapter's begin date to the tapped day,
                        // clears any end and switches to SelectingState, so the next tap becomes
                        // the end.
                        calendarAdapter.restartFrom(beginDate = dateTime?.toLocalDate())
                        newState = it.copy(selectedStart = dateTime, selectedEnd = null)
                        this.selectionInformation = newState
                        this.selectionState = SelectionState.SelectingState
                        availabilityStatus = newState.calculateAvailabilityStatus()
                    }

                } else if (selectionState == SelectionState.SelectingState) {
                    // The second tap sets the end and returns to IdleState, so the tap after it
                    // starts a new range.
                    calendarAdapter.pickRange(dateTime?.toLocalDate())
                    val selectedEnd = dateTime
                    newState = it.copy(selectedEnd = selectedEnd)
                    this.selectionInformation = newState
                    this.selectionState = SelectionState.IdleState
                    availabilityStatus = newState.calculateAvailabilityStatus()
                }
                // Reached for every tap while selection information exists, since one of the two
                // branches always runs for the two states.
                callback?.onUpsellSelected(newState)
            }
        }
    }

    /**
     * Days inside the drawn range are always enabled; with no selection information all other days
     * are disabled, and in IdleState every other day is enabled.
     */
    override fun isDayEnabled(date: LocalDate, position: UpsellCalendarDayView.SelectionRangePosition?): Boolean {
        return (position != null || (this.selectionInformation?.let {
            var canSelect = true
            // While selecting, days before the start, and days at or beyond start plus stayNights,
            // are enabled only when AVAILABLE or PROVISIONAL. Finding such a day also sets
            // selectionState back to IdleState, so this check changes what the next onDateChanged
            // does. Days in between are enabled without a status check.
            if (selectionState != SelectionState.IdleState) {
                val selectedStart = it.selectedStart
                if (selectedStart == null || date.isBefore(selectedStart.toLocalDate())) {
                    val status = it.bookingInformation.availability[date]?.dayStatus
                    if (status == DateAvailability.Status.AVAILABLE || status == DateAvailability.Status.PROVISIONAL) {
                        selectionState = SelectionState.IdleState
                    } else {
                        canSelect = false
                    }
                } else if (!date.minus(stayNights, ChronoUnit.DAYS).isBefore(selectedStart.toLocalDate())) {
                    // Beyond the allowed stay only available days can close the range
                    val status = it.bookingInformation.availability[date]?.dayStatus
                    // Example: start 10 June and stayNights 3. For 13 June, subtracting 3 gives 10
                    // June, which is not before the start, so 13 June needs a bookable status; for
                    // 12 June it gives 9 June, so 12 June skips this check.
                    if (status == DateAvailability.Status.AVAILABLE || status == DateAvailability.Status.PROVISIONAL) {
                        selectionState = SelectionState.IdleState
                    } else {
                        canSelect = false
                    }
                }
            }
            canSelect
        } ?: false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one newInstance writes; when the arguments are absent or lack it,
        // selectionInformation stays null and onViewCreated builds no calendar.
        arguments?.let { this.selectionInformation = it.getParcelable("BookingCalendarFragment.upsell_information") }
        // These fields are read in onViewCreated, which runs after onCreate, so the adapter
        // receives the fragment as all three decorators.
        dayCallback = this
        weekCallback = this
        monthCallback = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        LayoutResources.calendar_fragment, container, false
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onViewCreated so that scrolling of the old view is no
        // longer reported.
        view?.findViewById<RecyclerView>(ResourceIds.calendar_months)!!.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.selectionInformation?.let {
            // Derived before the adapter is attached, so decorateDay already has a fragment-wide
            // status on the first draw.
            availabilityStatus = it.calculateAvailabilityStatus()
            layoutManager = LinearLayoutManager(activity)
            // Days the saved range covers: one more than daysBetween returns for start and end, or
            // 1 when either end is missing.
            val monthRange =
                ifAllNotNull2(it.selectedStart, it.selectedEnd) { s: LocalDateTime, e: LocalDateTime -> s.daysBetween(e) + 1 }
                    ?: 1
            val lastSelection = it.selectedStart
            val newestSelection = it.selectedEnd
            // The adapter receives the fragment itself, the three decorators set in onCreate, the
            // saved range with its day count, and the booking duration as the start offset.
            calendarAdapter = UpsellCalendarAdapter(
                this, dayCallback, weekCallback,
                monthCallback,
                it.locale,
                startDate = lastSelection?.toLocalDate(),
                endDate = newestSelection?.toLocalDate(),
                rangeDays = monthRange,
                startOffset = it.bookingInformation.duration,
                lastDayAvailableToBook = it.lastDayAvailableToBook
            )

            view.findViewById<RecyclerView>(ResourceIds.calendar_months).run {
                adapter = calendarAdapter
                layoutManager = this@UpsellWithExtraNightsBookingCalendarFragment.layoutManager
                // Position of the selected start's month, counted from the current month
                scrollToPosition(lastSelection?.let { selection ->
                    DateUtils.between(
                        LocalDate.now().withDayOfMonth(1),
                        selection.toLocalDate()
                    ).toTotalMonths().toInt()
                } ?: 0)
                addOnScrollListener(scrollListener)
            }
        }
    }

    override fun onMonthSet(date: LocalDate, view: UpsellCalendarMonthView) {
        if (!isDetached) {
            // The size is given in pixels because getDimensionPixelSize has already converted the
            // dimension, so it is not scaled a second time.
            view.findViewById<TextView>(ResourceIds.calendar_month_title).setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(DimenIds.upsell_calendar_month_text_size).toFloat()
            )
            view.findViewById<TextView>(ResourceIds.calendar_month_title)
                .setBackgroundResource(Color2.colorNeutralMinus6)
            view.findViewById<TextView>(ResourceIds.calendar_month_title).gravity =
                Gravity.START or Gravity.BOTTOM
        }
    }

    companion object {
        /**
         * Stores the selection under the key that onCreate reads, so it travels in the arguments
         * bundle and is available again when the fragment is recreated.
         */
        fun newInstance(upsellSelectionInformation: UpsellSelectionInformation) =
            UpsellWithExtraNightsBookingCalendarFragment().apply {
                arguments = BundleBuilder.toBundle(
                    "BookingCalendarFragment.upsell_information" to upsellSelectionInformation
                )
            }

        /**
         * IdleState means the next accepted tap starts a range; SelectingState means a start is
         * set and the next tap on or after it closes the range.
         */
        private sealed class SelectionState {
            object IdleState : SelectionState()
            object SelectingState : SelectionState()
        }
    }
}
