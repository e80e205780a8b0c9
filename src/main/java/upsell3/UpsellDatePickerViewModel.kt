/*
 * Drives a date-range picker that serves two paths: an upsell calendar seeded with
 * UpsellSelectionInformation, or a global calendar seeded with only a start date. The two sources,
 * upsellInformation and selectedStartDate, are combined with the connection state from
 * lifecycleHolder to derive whether dates can be selected, which popover to show and which dates
 * are highlighted. The UI feeds its click streams in through bindClicks. Each click is tagged with
 * a number and dispatched in handleClickEvent, which emits a range selection or price breakdown
 * event. Analytics events are tracked when a calendar is viewed, when dates are picked and
 * confirmed, and when a price breakdown is opened.
 */
package upsell3

import app.util.daysBetween
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ui.SingleLiveEvent
import app.voucher2.withFullAvailability
import app.booking.form.NorvinoBehaviourViewModel
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculateAmountOfExtraNights
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculatePrice
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.checkAvailability
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getAvailabilityOrUnavailable
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getAvailabilityStatus
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.isSelectable
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CancellationPolicyInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.PlusProductInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments.PopoverType
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import io.reactivex.Observable
import locale.LanguageManager
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime
import tracking.events.ActivityPriceBreakdown
import tracking.events.ExtraNightBannerClick
import tracking.events.GlobalCalendarApplyDateFilter
import tracking.events.GlobalCalendarViewed
import tracking.events.PartnerCalendarCheckInSelection
import tracking.events.PartnerCalendarCheckOutSelection
import tracking.events.PartnerCalendarDateConfirmed
import tracking.events.PartnerCalendarViewed
import tracking.AnalyticsTracker
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.zip
import app.livedata.combine.zip3
import io.reactivex.rxkotlin.addTo
import app.connectivity.BoxStateSource
import java.util.Locale

/**
 * The primary constructor is private, so callers must use one of the two secondary constructors,
 * and that choice decides which path (upsell or global) the instance follows.
 */
class UpsellDatePickerViewModel private constructor(
    application: Application,
    val bookingId: String?
) : NorvinoBehaviourViewModel(application) {
    /**
     * Set only by the upsell constructor; it is the baseline that canSelectDates compares against
     * and the value a navigation click emits.
     */
    private var initialInformation: UpsellSelectionInformation? = null

    /**
     * Set only by the global constructor; a navigation click emits it when there is no upsell
     * information.
     */
    private var initialStartDate: LocalDateTime? = null

    private val analyticsTracker: AnalyticsTracker by getApplication<Application>().inject()
    private val localeProvider: LanguageManager by getApplication<Application>().inject()

    /**
     * Registered as a behaviour in init; its connectedLiveData gates canSelectDates.
     */
    private val lifecycleHolder = BoxStateSource()

    /**
     * Source for the global path; setSelectedStart writes it with postValue, so reads of value may
     * lag behind the latest call.
     */
    private val selectedStartDate = MutableLiveData<LocalDateTime?>()

    private val upsellInformation = MutableLiveData<UpsellSelectionInformation?>()

    /**
     * Single-shot events, so a price breakdown or range result is delivered once rather than
     * replayed to a new observer.
     */
    private val priceBreakdownEvent =
        SingleLiveEvent<PriceBreakdownFragmentParameters>()

    private val rangeSelectionEvent =
        SingleLiveEvent<Pair<UpsellSelectionInformation?, LocalDateTime?>>()

    /**
     * Combines information, explicit start and connection state. While not connected the result is
     * false, because a null connection state is treated as false. For a bed bank activity it is
     * true only when the selected start differs from the initial one, and false otherwise. For
     * other activities it needs a start date, or information that isSelectable. Example: bed bank,
     * initial start null, user picks a start while connected, result true.
     */
    private val canSelectDates: LiveData<Boolean> = Transformations.map(
        // The connection state is null until it first emits.
        zip3<UpsellSelectionInformation?, LocalDateTime?, Boolean?>(
            upsellInformation,
            selectedStartDate,
            lifecycleHolder.connectedLiveData as LiveData<Boolean?>
        )
    ) {
        val (information, start, resumed) = it

        (resumed ?: false).let {
            if (it && information?.isBedBankActivity == true &&
                information.selectedStart != initialInformation?.selectedStart) return@map true

            val isBedBank = information?.isBedBankActivity ?: false

            if (isBedBank) false else it && (start != null || (information != null && information.isSelectable()))
        }
    }

    /**
     * Yields no popover for bed bank activities or when the information is null; otherwise
     * buildPopover decides the type.
     */
    private val popoverTypeEvent: LiveData<PopoverType> = Transformations.map(upsellInformation.distinctUntilChanged()) {
        it?.takeUnless { it.isBedBankActivity }?.run { buildPopover(this) }
    }

    /**
     * The upsell path wins. If its selected start is unavailable, the pair becomes (null,
     * information with selectedEnd cleared) so the UI drops the range. Otherwise it becomes
     * (start, information). Without upsell information, the explicit start is paired with null,
     * and when both sources are null the result is null.
     */
    private val selectedDatesEvent: LiveData<Pair<LocalDateTime?, UpsellSelectionInformation?>?> =
        Transformations.map(zip(upsellInformation, selectedStartDate)) {
            val (information, explicitSelected) = it
            information?.let {
                val selectedStart = it.selectedStart
                when {
                    selectedStart != null &&
                        it.checkAvailability(selectedStart) == DateAvailability.Status.UNAVAILABLE -> (null to it.copy(selectedEnd = null))
                    else -> it.selectedStart to it
                }
            }
                ?: explicitSelected?.let { it to null }
        }

    /**
     * Runs before either secondary constructor body, so the connection behaviour is in place
     * before the sources are first set.
     */
    init {
        addBehaviour(lifecycleHolder)
    }

    /**
     * Uses setValue rather than postValue so the information is present as soon as construction
     * ends; setValue requires the main thread.
     */
    constructor(
        application: Application,
        upsellSelectionInformation: UpsellSelectionInformation,
        bookingId: String?
    ) : this(application, bookingId) {
        initialInformation = upsellSelectionInformation
        upsellInformation.value = upsellSelectionInformation
        analyticsTracker.trackEvent(PartnerCalendarViewed(bookingId, initialInformation))

        if (initialInformation?.comingFromExtraNightsBanner == true)
            analyticsTracker.trackEvent(ExtraNightBannerClick(bookingId, initialInformation))
    }

    /**
     * Global path: upsellInformation stays null, which later steers handleClickEvent and
     * canSelectDates to the start-date branches.
     */
    constructor(
        application: Application,
        startDate: LocalDateTime?,
        bookingId: String?
    ) : this(application, bookingId) {
        initialStartDate = startDate
        selectedStartDate.value = startDate
        analyticsTracker.trackEvent(GlobalCalendarViewed(bookingId, initialStartDate?.toLocalDate()))
    }

    /**
     * Both overrides are empty, so no selection state is written to or read from the bundle.
     */
    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(bundle: Bundle) {
    }

    /**
     * Each stream is mapped to the code handleClickEvent expects, and the subscription is added to
     * disposables. An error in any stream is logged and ends the merged subscription, so no later
     * clicks are handled.
     */
    fun bindClicks(
        navigationClicksThrottle: Observable<Unit>,
        selectClicksThrottle: Observable<Unit>,
        openPriceBreakdownClick: Observable<Unit>
    ) {
        Observable.merge(
                navigationClicksThrottle.map { toNavigationClick(it) },
                selectClicksThrottle.map { toSelectClick(it) },
                openPriceBreakdownClick.map { toPriceBreakdownClick(it) }
            )
                .subscribe({
                    handleClickEvent(it)
                }, {
                    logMergeError(it)
                }).addTo(disposables)
    }

    // 1: navigation click, 2: select click, 3: price breakdown click
    private fun handleClickEvent(integer: Int?) {
        when (integer) {
            // Navigation discards the current selection and re-emits the starting values: the
            // initial information on the upsell path, or the initial start date on the global
            // path.
            1 -> {
                // TODO Refactor to have unique updated type
                val result: Pair<UpsellSelectionInformation?, LocalDateTime?> =
                    if (upsellInformation.value == null) {
                        (null to initialStartDate)
                    } else {
                        // Navigation is only available for Upsell calendar
                        (initialInformation to null)
                    }

                result.run { rangeSelectionEvent.value = result }
            }
            // Confirms the current selection, preferring the upsell information and falling back
            // to the selected start. If both are null, a null result is emitted and no analytics
            // event is tracked.
            2 -> {
                var result: Pair<UpsellSelectionInformation?, LocalDateTime?>? = null

                // Select Click, depending on path
                upsellInformation.value?.run {
                    result = this to null

                    analyticsTracker.trackEvent(PartnerCalendarDateConfirmed(bookingId, this))
                }

                if (result == null) {
                    selectedStartDate.value?.run {
                        result = null to this

                        analyticsTracker.trackEvent(GlobalCalendarApplyDateFilter(bookingId, this.toLocalDate()))
                    }
                }

                rangeSelectionEvent.value = result
            }
            // Does nothing on the global path. On the upsell path it builds the parameters, which
            // also tracks ActivityPriceBreakdown.
            3 -> {
                upsellInformation.value?.run {
                    priceBreakdownEvent.postValue(buildPriceBreakdownParameter(this))
                }
            }
        }
    }

    private fun logMergeError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was a problem in merge", error)
    }

    /**
     * These codes must match the branches in handleClickEvent.
     */
    private fun toNavigationClick(it: Unit) = 1

    private fun toSelectClick(it: Unit) = 2

    private fun toPriceBreakdownClick(it: Unit) = 3

    fun getLocale(): Locale = localeProvider.getOrResolveLocale()

    fun getCanSelectDates(): LiveData<Boolean> = canSelectDates.distinctUntilChanged()
    fun getPopoverType(): LiveData<PopoverType> = popoverTypeEvent
    fun getPriceBreakdownParameters(): LiveData<PriceBreakdownFragmentParameters> = priceBreakdownEvent

    fun getSelectedDates(): LiveData<Pair<LocalDateTime?, UpsellSelectionInformation?>?> =
        selectedDatesEvent.distinctUntilChanged()

    fun getRangeSelection(): LiveData<Pair<UpsellSelectionInformation?, LocalDateTime?>> =
        rangeSelectionEvent

    fun setSelectedStart(start: LocalDateTime?) {
        selectedStartDate.postValue(start)
    }

    /**
     * Tracks a check-in event when only the start is set and a check-out event when both ends are
     * set. Nothing is tracked when the start is null, but the information is still posted.
     */
    fun setUpsellInformation(upsellSelectionInformation: UpsellSelectionInformation) {
        when {
            upsellSelectionInformation.selectedStart != null &&
                upsellSelectionInformation.selectedEnd == null ->
                analyticsTracker.trackEvent(
                    PartnerCalendarCheckInSelection(
                        bookingId,
                        upsellSelectionInformation
                    )
                )
            upsellSelectionInformation.selectedStart != null &&
                upsellSelectionInformation.selectedEnd != null ->
                analyticsTracker.trackEvent(
                    PartnerCalendarCheckOutSelection(
                        bookingId,
                        upsellSelectionInformation
                    )
                )
        }

        upsellInformation.postValue(upsellSelectionInformation)
    }

    /**
     * Decision order: no start, then start without end, then a range shorter than the booking
     * duration, then the aggregate availability of the full range. Example: if daysBetween returns
     * 2 against a duration of 3, the result is RangeMinimumNotSelected(3) before availability is
     * checked.
     */
    private fun buildPopover(information: UpsellSelectionInformation): PopoverType {
        val availabilityForRange = getAvailabilityForRange(information)
        val selectedStart = information.selectedStart
        val selectedEnd = information.selectedEnd

        return when {
            selectedStart == null -> PopoverType.RangeNotSelected
            selectedEnd == null -> {
                // With only a check-in, the range checked is either the start day alone (when it
                // is unavailable) or duration days from the start. When that aggregate is
                // UNAVAILABLE, an unavailable start gives TimedUnavailableDate, while an available
                // start with a later gap gives RangeNotContinuous.
                when (getAvailabilityStatus(availabilityForRange.map { it.dayStatus })) {
                    DateAvailability.Status.UNAVAILABLE -> {
                        val unavailableDates =
                            availabilityForRange.filter { it.dayStatus == DateAvailability.Status.UNAVAILABLE }

                        when (
                            information.checkAvailability(selectedStart)
                        ) {
                            DateAvailability.Status.UNAVAILABLE ->
                                PopoverType.TimedUnavailableDate(
                                    unavailableDates
                                )
                            else ->
                                PopoverType.RangeNotContinuous
                        }
                    }
                    else -> PopoverType.TimedCheckOutNotSelected
                }
            }
            selectedStart.daysBetween(
                selectedEnd
            ) < information.bookingInformation.duration -> PopoverType.RangeMinimumNotSelected(
                information.bookingInformation.duration
            )
            else -> {
                // AVAILABLE maps to an instant range and PROVISIONAL to a provisional one. Any
                // other status lists the days marked UNAVAILABLE and chooses the single-date
                // popover only when exactly one is found.
                val availabilityStatus = getAvailabilityStatus(availabilityForRange
                    .map { it.dayStatus })

                when (availabilityStatus) {
                    DateAvailability.Status.AVAILABLE,
                    DateAvailability.Status.PROVISIONAL -> when (availabilityStatus) {
                        DateAvailability.Status.PROVISIONAL -> PopoverType.RangeProvisional(
                            selectedStart.toLocalDate(),
                            selectedEnd.toLocalDate()
                        )
                        else -> PopoverType.RangeInstant(
                            selectedStart.toLocalDate(),
                            selectedEnd.toLocalDate()
                        )
                    }
                    else -> {
                        val unavailableDates = availabilityForRange.filter {
                            it.dayStatus == DateAvailability.Status.UNAVAILABLE
                        }

                        if (unavailableDates.size == 1) {
                            PopoverType.RangeUnavailableDate(unavailableDates)
                        } else {
                            PopoverType.RangeUnavailableMultipleDates(unavailableDates)
                        }
                    }
                }
            }
        }
    }

    /**
     * The price is calculated once and reused for both the tracking event and the order, so the
     * two always match.
     */
    private fun buildPriceBreakdownParameter(upsellInformation: UpsellSelectionInformation):
        PriceBreakdownFragmentParameters {
            val price = upsellInformation.calculatePrice()

            analyticsTracker.trackEvent(
                ActivityPriceBreakdown(
                    upsellInformation.fullActivityId.voucherId,
                    upsellInformation.fullActivityId.activityId,
                    upsellInformation.selectedStart,
                    upsellInformation.selectedEnd,
                    upsellInformation.bookingInformation.duration,
                    upsellInformation.calculateAmountOfExtraNights(),
                    price,
                    upsellInformation.plusActivityProduct?.id,
                    upsellInformation.plusActivityProduct?.exchangePrice
                )
            )

            val order = CurrentActivityBooking(
                activityId = upsellInformation.fullActivityId.activityId,
                "",
                selectedDate = upsellInformation.selectedStart,
                checkOutDate = upsellInformation.selectedEnd,
                bookingAvailability = upsellInformation.bookingInformation.availability,
                bookingDuration = upsellInformation.bookingInformation.duration,
                totalToPay = price,
                cancellationPolicyInfo = upsellInformation.cancellationInfo?.run {
                    // A missing cancellationPolicyDays is passed as -1.0f.
                    CancellationPolicyInfo.create(isCancellable, cancellationPolicyDays ?: -1.0f)
                },
                plusProductInfo = upsellInformation.plusActivityProduct?.let { PlusProductInformation(it) }
            )
            return PriceBreakdownFragmentParameters(
                upsellInformation.fullActivityId,
                order.withFullAvailability()
            )
        }

    /**
     * Returns one availability entry per day to check, using getAvailabilityOrUnavailable for each
     * day.
     */
    private fun getAvailabilityForRange(information: UpsellSelectionInformation): List<DateAvailability> {
        val selectedDates =
            information.selectedStart
                ?: return emptyList<DateAvailability>()

        // With an end date, the days run from the start inclusive to the end exclusive. Example:
        // daysBetween of 3 gives start, start+1 and start+2.
        information.selectedEnd?.also { end ->
            val datesBetween =
                (0 until selectedDates.daysBetween(end))
                    .mapNotNull { selectedDates.plusDays(it.toLong()) }

            return datesBetween
                .map {
                    information.getAvailabilityOrUnavailable(it)
                }
        }

        val availability = information.bookingInformation.availability
        val selectionDuration =
            information.bookingInformation.duration

        // Without an end date, the status is looked up by the start's LocalDate, and a missing key
        // falls to the else branch. An unavailable start yields just that day; otherwise duration
        // days from the start are returned.
        return when (availability[selectedDates.toLocalDate()]?.dayStatus) {
            DateAvailability.Status.UNAVAILABLE -> listOf(selectedDates)
                .map { information.getAvailabilityOrUnavailable(it) }
            else ->
                (0 until selectionDuration)
                    .mapNotNull { selectedDates.plusDays(it.toLong()) }
                    .map { information.getAvailabilityOrUnavailable(it) }
        }
    }

    companion object {
        /**
         * Log tag used by logMergeError.
         */
        private const val TAG = "UpsellDatePickerViewModel"
    }
}
