/*
 * Backs the upsell booking summary screen. The box for this voucher arrives from the store through
 * updateState and is paired with the activity loaded from one of two repositories. From these the
 * view model exposes combined display state, an availability status and a cancellation policy as
 * LiveData. The policy is read from the booking when it is usable; otherwise it is fetched from
 * the voucher repository. Merged clicks either finish the booking process and navigate to the
 * title screen, or open the voucher payment screen with the policy's days.
 */
package upsell2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.booking.form.NorvinoBehaviourViewModel
import app.config2.isPushNotificationsEnabled
import app.livedata.combine.zipNonNull
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.filter
import app.livedata.combine.setValueSafely
import app.redux.state.NorvinoState
import app.rx.delayResult
import app.rx.throttleFirst2
import app.ui.SingleLiveEvent
import app.util.ifAllNotNull3
import app.voucher2.withActivityBooking
import app.voucher2.getBoxById
import app.voucher2.getSelectedBox
import app.voucher2.resolveBookingStatus
import app.voucher3.BoxRepository
import activities.ActivityCache2
import zenraro.BoxActivityStore
import app.di5.RemoteConfigManager
import locale.LanguageManager
import navigation2.NavigationAction
import tracking.AnalyticsTracker
import tracking.events.UpsellBookingCompleted
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime
import java.util.Locale
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CancellationPolicyInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import ui.FavouritesApi
import app.connectivity.BoxStateSource

/**
 * showPrompt is a var because setShowPrompt replaces it later. The combined-state mapping reads
 * the current value each time it emits.
 */
class UpsellSummaryDetailsViewModel(
    application: Application,
    private val fullActivityId: FullActivityId,
    private val currentBooking: CurrentActivityBooking,
    private var showPrompt: Boolean
) : NorvinoBehaviourViewModel(application) {

    /**
     * Each dependency is resolved lazily from Koin through the application, on first access.
     */
    private val bookingStatusProvider: FavouritesApi by getApplication<Application>().inject()
    private val plusRepository: BoxActivityStore by getApplication<Application>().inject()
    private val voucherManager: BoxRepository by getApplication<Application>().inject()

    private val activityRepository: ActivityCache2 by getApplication<Application>().inject()
    private val commandDispatcher: AnalyticsTracker by getApplication<Application>().inject()
    private val localeProvider: LanguageManager by getApplication<Application>().inject()
    private val settings: RemoteConfigManager by getApplication<Application>().inject()

    /**
     * Registered as a behaviour in init. Box updates reach this class through updateState, not
     * through this field.
     */
    private val boxStateSource = BoxStateSource()
    /**
     * Filled only by postBox from updateState. It stays empty until the store holds a matching box
     * or a selected box.
     */
    private val currentBoxLive = MutableLiveData<Box>()

    @Suppress("UNCHECKED_CAST")
    private val activityLive: LiveData<BoxActivity?> =
        if (fullActivityId.plusProductId == null)
            /**
             * Without a plus product, the activity is looked up by the booking's activityId. With
             * one, it is looked up by fullActivityId.activityId in the plus store.
             */
            activityRepository.observeActivity(currentBooking.activityId) as LiveData<BoxActivity?>
        else
            plusRepository.observeActivity(fullActivityId.activityId) as LiveData<BoxActivity?>

    /**
     * Emits only boxes that carry a booking, so a box without one never clears the last booking
     * downstream.
     */
    private val currentActivityBookingLive: LiveData<CurrentActivityBooking?> =
        currentBoxLive.filter { it?.currentActivityBooking != null }
            .map { it?.currentActivityBooking }

    /**
     * One-shot event holder, posted from updateAvailability.
     */
    private val availabilityStatus = SingleLiveEvent<DateAvailability.Status>()

    /**
     * zipNonNull waits until both sources hold non-null values. The distinct filters stop repeated
     * identical activity or booking values from recomputing.
     */
    private val combinedLive = zipNonNull(
        activityLive.distinctUntilChanged(),
        currentActivityBookingLive.distinctUntilChanged()
    ).map {
        // Runs as a side effect on each emission, and only while the result has an active
        // observer. It uses the constructor booking, not the emitted one.
        updateAvailability(showPrompt, currentBooking.resolveBookingStatus())

        Triple(
            first = it.first,
            second = it.second,
            third = localeProvider.selectedLocale
        )
    }

    /**
     * Setting null marks the value as set, so observers receive an initial null before any policy
     * is known.
     */
    private val cancellationPolicyLive = MutableLiveData<CancellationPolicyInfo?>().apply {
        value = null
    }

    /**
     * All work here is side effects on cancellationPolicyLive. It only runs while getLoaded is
     * observed, and the emitted Unit just signals that both inputs arrived.
     */
    private val loadedLive = zipNonNull(activityLive, currentActivityBookingLive).map {
        val boxActivity = it.first
        val currentBookingX = it.second

        val cancellationPolicyInfoX = currentBookingX?.cancellationPolicyInfo

        // If there is no policy info we try loading/calculating it
        if (cancellationPolicyInfoX == null || (cancellationPolicyInfoX.cancellationFinalDate == null && cancellationPolicyInfoX.daysUntil <= 0)) {
            // For a plus product, the plus voucher id is preferred. Otherwise, or when that id is
            // null, the id from fullActivityId is used.
            val voucherId = (
                    if (fullActivityId.plusProductId != null && currentBookingX != null)
                        currentBookingX.plusProductInfo?.voucherId
                    else null
                    ) ?: fullActivityId.voucherId
            val partnerId = boxActivity.basicInfo?.partner?.id

            val experienceId = currentBookingX?.experienceId

            // If any of the three ids is null, no request is made and the policy keeps its
            // previous value, which is null at first.
            ifAllNotNull3(voucherId, partnerId, experienceId) { v, p, e ->
                voucherManager.getBookingDetails(v, p, e)
                    .delayResult(1000 * 2)
                    .subscribe(
                        {
                            // No daysUntil is passed here, so a result with a null
                            // cancellableUntilDate falls through to the not-cancellable default.
                            setCancellationPolicy(
                                isCancellable = it.isCancellable,
                                finalDate = it.cancellableUntilDate,
                                currentDate = it.dateFrom
                            )
                        },
                        {
                            Logger.logDebugWithThrowable(
                                "UpsellSummaryDetails",
                                "There was an issue requesting experience details",
                                it
                            )
                            // Any failure publishes a non-cancellable policy, so the screen is not
                            // left waiting on null.
                            setCancellationPolicy(isCancellable = false)
                        })
                    .addTo(disposables)
            }
        } else {
            // Reached when the stored policy has a final date or a positive daysUntil, for example
            // finalDate null with daysUntil 2.5.
            setCancellationPolicy(
                isCancellable = cancellationPolicyInfoX.isCancellable,
                finalDate = cancellationPolicyInfoX.cancellationFinalDate,
                daysUntil = cancellationPolicyInfoX.daysUntil,
                currentDate = currentBookingX?.selectedDate
            )
        }
        // The map needs a value to emit; the result carries no data.
        Unit
    }

    fun getLoaded(): LiveData<Unit> = loadedLive
    fun getCombinedState(): LiveData<Triple<BoxActivity, CurrentActivityBooking, Locale?>> = combinedLive
    /**
     * The locale is read at each policy emission, not when the method is called.
     */
    fun getCancellationPolicy(): LiveData<Pair<CancellationPolicyInfo?, Locale?>> =
        cancellationPolicyLive.map { Pair(it, localeProvider.selectedLocale) }

    /**
     * Consecutive equal statuses are delivered only once.
     */
    fun getAvailabilityStatus(): LiveData<DateAvailability.Status> = availabilityStatus.distinctUntilChanged()

    fun bindClicks(
        closeButtonClick: Observable<Unit>,
        cancellationPolicyClick: Observable<Unit>
    ) {
        // Both click streams are mapped to tags and pass through the same throttleFirst2 operator.
        Observable.mergeArray(
            closeButtonClick.map { UpsellClickEvent.CloseClick },
            cancellationPolicyClick.map { UpsellClickEvent.PolicyClick }
        )
            .throttleFirst2()
            .subscribe(
                { event ->
                    when (event) {
                        is UpsellClickEvent.CloseClick -> {
                            openHomepage()
                        }
                        is UpsellClickEvent.PolicyClick -> {
                            // Does nothing until a policy has been set, because the initial value
                            // is null.
                            cancellationPolicyLive.value?.let {
                                store.dispatch(
                                    NavigationAction.VoucherPayment(
                                        fullActivityId.voucherId,
                                        fullActivityId.activityId,
                                        it.daysUntil
                                    )
                                )
                            }
                        }
                    }
                },
                {
                    // After an error the RxJava subscription ends, so later clicks are no longer
                    // handled.
                    Logger.logVerbose(
                        "UpsellSummaryDetails",
                        "Something went wrong while merging the clicks in UpsellSummaryDetails bind clicks method.")
                }
            )
            .addTo(disposables)
    }

    /**
     * Direct close path that skips the merged stream and its throttle.
     */
    fun onCloseClicked() = openHomepage()

    private fun openHomepage() {
        Logger.logVerbose("UpsellSummaryDetails", "openHomepage")

        // Without a box from the store, closing neither finishes the booking nor navigates.
        val currentBox = currentBoxLive.value ?: return

        // Plus products finish with the box unchanged and navigate to the title for that box's
        // voucher.
        if (fullActivityId.plusProductId != null)
            dispatch(BoxesActions.FinishBookingProcess(currentBox))
                .also { store.dispatch(NavigationAction.Title(currentBox.voucherId)) }
        else {
            // Prefers the latest booking from the store's box and falls back to the one passed in.
            val currentBookingX = currentActivityBookingLive.value ?: currentBooking

            val boxActivity = activityLive.value
            val checkoutDate = currentBookingX.checkOutDate

            // If the activity never loaded, the finish action is skipped but navigation still
            // happens.
            if (boxActivity != null)
                currentBox.withActivityBooking(boxActivity, currentBookingX, checkoutDate)
                    .also {
                        Logger.logVerbose("UpsellSummaryDetails", "goToHomepage updatedBox($it)")
                        dispatch(BoxesActions.FinishBookingProcess(it))
                    }

            store.dispatch(NavigationAction.Title())
        }
    }

    /**
     * Looks the box up by voucher id first, then falls back to the selected box. If neither
     * exists, the last posted box stays.
     */
    override fun updateState(state: NorvinoState) {
        val currentBox = state.boxes.getBoxById(fullActivityId.voucherId)
            ?: state.boxes.getSelectedBox()

        if (currentBox != null) {
            postBox(currentBox)
        }

        // The box is posted before the base class handles the same state.
        super.updateState(state)
    }

    private fun requestBookingSummary() {
        // Tracks nothing for free bookings; for example, a totalToPay of 0 returns here.
        if (currentBooking.totalToPay.value <= 0)
            return

        val isFavourite = bookingStatusProvider.isFavourite(fullActivityId.activityId)

        commandDispatcher.trackEvent(
            UpsellBookingCompleted(
                fullActivityId.voucherId,
                currentBooking,
                isFavourite,
                localeProvider.selectedLocale
            )
        )
    }

    /**
     * finalDate with currentDate wins. Otherwise a positive daysUntil with currentDate is used.
     * Any other mix produces a non-cancellable policy, even when isCancellable is true.
     */
    private fun setCancellationPolicy(
        isCancellable: Boolean,
        finalDate: LocalDateTime? = null,
        daysUntil: Float = 0f,
        currentDate: LocalDateTime? = null
    ) {
        // if the service returns the date, then we calculate it based on given date
        if (finalDate != null && currentDate != null) {
            cancellationPolicyLive.setValueSafely(CancellationPolicyInfo.fromCheckInDate(
                isCancellable, finalDate, currentDate))
        }
        // if the service returns the days before the event, then we calculate it from them
        else if (daysUntil > 0 && currentDate != null) {
            cancellationPolicyLive.setValueSafely(CancellationPolicyInfo.create(
                isCancellable, daysUntil, currentDate))
        }
        else cancellationPolicyLive.setValueSafely(CancellationPolicyInfo(isCancellable = false))
    }

    /**
     * Posts only when push notifications are enabled, the prompt is hidden and a status could be
     * resolved.
     */
    private fun updateAvailability(showPrompt: Boolean, status: DateAvailability.Status?) {
        if (settings.isPushNotificationsEnabled() && !showPrompt && status != null) {
            availabilityStatus.postValue(status)
        }
    }

    /**
     * Uses setValueSafely, the same setter that setCancellationPolicy uses.
     */
    private fun postBox(box: Box) { currentBoxLive.setValueSafely(box) }

    /**
     * Nothing is saved; state comes back from the constructor arguments and the store.
     */
    override fun saveState(state: Bundle) {}
    override fun restoreState(state: Bundle) {}

    /**
     * Recomputes availability right away instead of waiting for the next combined emission.
     */
    fun setShowPrompt(showPrompt: Boolean) {
        this.showPrompt = showPrompt

        // we update the availability status for every booking update or promp change
        updateAvailability(showPrompt, currentBooking.resolveBookingStatus())
    }

    /**
     * Kotlin runs initializers in declaration order, so placing this block last guarantees every
     * property is initialized before these calls.
     */
    init {
        addBehaviour(boxStateSource)
        requestBookingSummary()
    }

    companion object {
        /**
         * Tags that let both click sources share one merged, throttled subscription.
         */
        sealed class UpsellClickEvent {
            object CloseClick : UpsellClickEvent()
            object PolicyClick : UpsellClickEvent()
        }
    }
}
