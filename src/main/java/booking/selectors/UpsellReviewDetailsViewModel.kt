/*
 * Drives the review screen of an upsell booking before it is confirmed, from the constructor's
 * booking and activity id plus the box state pushed in through updateState. Store updates fill
 * currentBox and currentActivityBookingLive, and these feed the combined activity, booking and
 * locale data, the cancellation policy, the price-breakdown and source-box events, and the success
 * navigation. Clicks bound in bindClicks are merged, throttled and routed by ClickEvent. A booking
 * click either navigates to confirmation or starts one of three Rx booking calls chosen from the
 * booking's fields. Navigation after a booking comes from boxSuccess once the store reports a
 * redeemed box, not from the call callbacks.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package booking.selectors

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import activities.ActivityCache2
import zenraro.BoxActivityStore
import zenraro.PlusService
import app.analytics2.AnalyticsScreen
import app.connectivity.BoxStateSource
import app.boxes2.VoucherUpsellRepository
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingResponse
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CancellationPolicyInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import tracking.events.ActivityPriceBreakdown
import tracking.events.BookingConfirmed
import tracking.events.UpsellFormDetailsReviewed
import io.reactivex.Observable
import java.util.Locale
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.filter
import app.livedata.combine.map
import app.livedata.combine.setValueSafely
import app.livedata.combine.zip3NonNull
import app.livedata.combine.zipNonNull
import locale.LanguageManager
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import app.resources.StringResources
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import app.rx.throttleFirst2
import app.voucher2.bookingPrice
import app.voucher2.countRemainingNights
import app.voucher2.getBoxById
import app.voucher2.getSelectedBox
import app.voucher2.hasPositivePrice
import app.voucher2.withFullAvailability
import app.redux.state.NorvinoState
import io.reactivex.rxkotlin.addTo
import tracking.AnalyticsTracker
import app.ui.SingleLiveEvent
import app.util.ifAllNotNull
import app.booking.form.NorvinoBehaviourViewModel

/**
 * The constructor's currentActivityBooking is never reassigned; newer bookings from the store go
 * into currentActivityBookingLive, and several branches below still read the constructor value.
 */
class UpsellReviewDetailsViewModel
(application: Application, val fullActivityId: FullActivityId, val currentActivityBooking : CurrentActivityBooking) : NorvinoBehaviourViewModel(application) {

    // Registered through addBehaviour in init; its connectedLiveData drives bookingAvailable.
    private val connectivityBehaviour = BoxStateSource()
    // Each service is resolved lazily from the application's Koin root scope on first use. The
    // boxActivity initializer touches activitiesService or activityRepository, so one of those two
    // is resolved during construction.
    private val activityRepository: ActivityCache2 by lazy(LazyInjectActivityCache2(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val bookingManager : VoucherUpsellRepository by lazy(LazyInjectVoucherUpsellRepository(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val activitiesService : BoxActivityStore by lazy(LazyInjectBoxActivityStore(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val plusActivitiesService: PlusService by lazy(LazyInjectPlusService(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val analyticsTracker: AnalyticsTracker by lazy(LazyInjectAnalyticsTracker(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val localeManager : LanguageManager by lazy(LazyInjectLanguageManager(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    // Set to true before each booking call and back to false in both callbacks of that call;
    // canBook exposes its negation to the view.
    private var bookingInProgress: Boolean = false
    // Written only by updateCurrentBox, so it stays empty until the first updateState.
    private val currentBox = MutableLiveData<Box?>()
    // A plus product id selects activitiesService keyed by fullActivityId.activityId; otherwise
    // activityRepository is keyed by the booking's activityId. The cast gives both sources the
    // same LiveData<BoxActivity?> type.
    @Suppress("UNCHECKED_CAST")
    private val boxActivity: LiveData<BoxActivity?> =
        (fullActivityId.plusProductId?.let { activitiesService.observeActivity(fullActivityId.activityId) }
            ?: activityRepository.observeActivity(currentActivityBooking.activityId)) as LiveData<BoxActivity?>

    // Seeded with the constructor booking so that combinations depending on it can emit before the
    // first store update.
    private val currentActivityBookingLive = MutableLiveData<CurrentActivityBooking>().apply { value = currentActivityBooking }
    // Cleared on each non-plus booking click and exposed as bookingRequestEvent.
    private val bookingRequest = SingleLiveEvent<Unit>()
    // Emits once both the activity and the booking have values. The locale is read at each
    // emission, so a locale change on its own produces no new value.
    private val boxActivityBookingLocale: LiveData<Triple<BoxActivity, CurrentActivityBooking, Locale>> =
        Transformations.map(zipNonNull(boxActivity, currentActivityBookingLive)) { pair ->
            Triple(pair.first, pair.second, localeManager.getOrResolveLocale())
        }

    // One-shot events: each value is meant for a single consumer reaction, such as opening a
    // sheet.
    private val priceBreakdownParams = SingleLiveEvent<PriceBreakdownFragmentParameters?>()
    private val sourceBoxInfoParams = SingleLiveEvent<SourceBoxInfoBottomSheetParameters?>()


    // Opens the success page once the box in the state reports a finished booking.
    private val boxSuccess: LiveData<Unit> = Transformations.map(currentBox.filter { box -> box?.isRedeemed == true }) { box ->
        Logger.logVerbose(TAG, "goToUpsellBookingSuccessPage: Box = $box")
        // Falls back to the constructor booking when the redeemed box carries no booking of its
        // own.
        val pricedBooking = box?.currentActivityBooking ?: currentActivityBooking
        // Prefers the policy kept in cancellationPolicyInfo, which init may have rebuilt, over the
        // one stored on the booking.
        val cancellationPolicy = cancellationPolicyInfo.value ?: pricedBooking.cancellationPolicyInfo
        store.dispatch(
            NavigationAction.BookingView(
                fullActivityId,
                pricedBooking.copy(
                cancellationPolicyInfo = cancellationPolicy).withFullAvailability()
            )
        )
    }

    // A positive price makes this true regardless of connectivity; otherwise it follows the
    // connection. For example, a price of zero while offline gives false, and a positive price
    // while offline gives true.
    private val bookingAvailable: LiveData<Boolean> =
        Transformations.map(connectivityBehaviour.connectedLiveData.distinctUntilChanged()) {
            currentActivityBooking.hasPositivePrice() || it
        }

    // Derived from the price alone; plusProductInfo, which picks the plus path in
    // performBookingForCurrentActivity, is not consulted.
    val isPlusBooking: Boolean
        get() = currentActivityBooking.hasPositivePrice()

    val canBook: Boolean
        get() = !bookingInProgress

    val sourceBoxInfoParameters:  SingleLiveEvent<SourceBoxInfoBottomSheetParameters?>
        get() = sourceBoxInfoParams

    val priceBreakdownParameters: LiveData<PriceBreakdownFragmentParameters?>
        get() = priceBreakdownParams

    val boxActivityLiveData : LiveData<Triple<BoxActivity, CurrentActivityBooking, Locale>>
        get() = boxActivityBookingLocale

    val bookingRequestEvent: LiveData<Unit>
        get() = bookingRequest

    val bookingSuccessEvent: LiveData<Unit>
        get() = boxSuccess

    val isBookingAvailable: LiveData<Boolean>
        get() = bookingAvailable

    // Starts as null, so cancellationPolicyLiveData emits nothing until a policy is set.
    private val cancellationPolicyInfo = MutableLiveData<CancellationPolicyInfo?>().apply { value = null }
    // Each read builds a new combined LiveData. The locale is wrapped once per read, so later
    // locale changes are not followed by that instance.
    val cancellationPolicyLiveData
        get() = zip3NonNull(cancellationPolicyInfo, currentActivityBookingLive.map { booking -> booking.selectedDate } , MutableLiveData(localeManager.selectedLocale))

    init {
        addBehaviour(connectivityBehaviour)
        // Tracked once per ViewModel instance, at construction.
        analyticsTracker.trackEvent(UpsellFormDetailsReviewed(fullActivityId.voucherId, currentActivityBooking, localeManager.selectedLocale))
        // A negative daysUntil leaves the policy unset, so the cancellation row and its click stay
        // inactive.
        currentActivityBooking.cancellationPolicyInfo?.let { cancellationPolicyInfo ->
            if (cancellationPolicyInfo.daysUntil >= 0) {
                updateCancellationPolicy(cancellationPolicyInfo.isCancellable, cancellationPolicyInfo.daysUntil)
            }
        }
    }

    // Requires the box from the store and the partner id of the observed activity. With either
    // missing, no call is made and a BDNA001 error is dispatched instead.
    private fun performBedBankBooking(booking: CurrentActivityBooking) {

        val box = currentBox.value
        val partnerId = boxActivity.value?.basicInfo?.partner?.id
        if (box != null && partnerId != null) {
            bookingInProgress = true
            // Runs on the IO scheduler and delivers on the main thread; the subscription is added
            // to disposables so it ends with the ViewModel.
            bookingManager.startUpsell(
                box,
                partnerId,
                booking
            )
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ onBedBankBookingSuccess() }, { onBedBankBookingError(it) })
                .addTo(disposables)
        }
        else {
            dispatch(GlobalActions.SetError(AppError(code = "BDNA001", title = StringResources.error_title_booking_availability, message = "No Box or Partner data available")))
        }
    }

    // Only clears the flag and logs; the screen moves on when the store reports the box as
    // redeemed.
    private fun onBedBankBookingSuccess() {
        bookingInProgress = false
        Logger.logVerbose(TAG, "Successfully performed a bed bank booking")
    }

    private fun onBedBankBookingError(e: Throwable) {
        bookingInProgress = false
        Logger.logDebugWithThrowable(TAG, "There was an error performing bed bank booking", e)
    }


    private fun performBooking(booking: CurrentActivityBooking) {

        // Unlike the bed bank and plus paths, this path falls back to the selected box in the
        // current state when no box has been received yet.
        val box = currentBox.value ?: currentState?.boxes?.getSelectedBox()
        val partnerId = boxActivity.value?.basicInfo?.partner?.id
        if (box != null && partnerId != null) {
            bookingInProgress = true
            bookingManager.confirmUpsell(
                box,
                partnerId,
                booking
            )
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ onBookingSuccess() }, { onBookingError(it) })
                .addTo(disposables)
        }
        else {
            dispatch(GlobalActions.SetError(AppError(code = "BDNA001", title = StringResources.error_title_booking_availability, message = "No Box or Partner data available")))
        }
    }

    private fun onBookingSuccess() {
        bookingInProgress = false
        Logger.logVerbose(TAG, "Successfully performed a booking")
    }

    private fun onBookingError(e: Throwable) {
        bookingInProgress = false
        Logger.logDebugWithThrowable(TAG, "There was an error performing booking", e)
    }

    // The partner id comes from a synchronous lookup in activitiesService instead of the observed
    // boxActivity.
    private fun performPlusBooking(booking: CurrentActivityBooking) {

        val box = currentBox.value
        val base = activitiesService.findActivity(fullActivityId.activityId)
        val partnerId = base?.basicInfo?.partner?.id
        if (box != null && partnerId != null) {
            bookingInProgress = true
            plusActivitiesService.performBooking(box, partnerId, booking)
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ onPlusBookingSuccess(it) }, { onPlusBookingError(it) })
                .addTo(disposables)
        }
        else {
            dispatch(GlobalActions.SetError(AppError(code = "BDNA001", title = StringResources.error_title_booking_availability, message = "No Box or Partner data available")))
        }
    }


    // Clears the flag and logs; navigation still relies on boxSuccess.
    private fun onPlusBookingSuccess(response: SbxPlusPerformBookingResponse) {
        bookingInProgress = false
        Logger.logVerbose(TAG, "Successfully performed a plus booking")

    }

    private fun onPlusBookingError(e: Throwable) {
        bookingInProgress = false
        Logger.logDebugWithThrowable(TAG, "There was an error performing plus booking", e)
    }


    // Any field whose box or plus product is missing is passed as null, and only the first product
    // image is used.
    fun prepareSourceBoxInfo(){
        val productInformation = currentActivityBookingLive.value?.plusProductInfo
        val sourceBoxInfoBottomSheetParameters = SourceBoxInfoBottomSheetParameters(
            currentBox.value?.voucherId,
            imageUrl = productInformation?.localSbxPlusActivityProduct?.images?.firstOrNull()?.url,
            sourceBox = currentBox.value?.name,
            giftedBox = productInformation?.localSbxPlusActivityProduct?.name
        )
        sourceBoxInfoParams.value = sourceBoxInfoBottomSheetParameters
    }


    // The order of checks matters: a booking with both bed bank info and plus product info takes
    // the bed bank path, and one with neither takes the standard path.
    private fun performBookingForCurrentActivity() {
        val booking = currentActivityBookingLive.value ?: currentActivityBooking

        when {
            booking.bedBankInfo != null -> performBedBankBooking(booking)
            booking.plusProductInfo != null -> performPlusBooking(booking)
            else -> performBooking(booking)
        }
    }

    // A null daysUntil produces the default policy rather than leaving the value unset.
    private fun updateCancellationPolicy(isCancellable: Boolean, daysUntil: Float?) {
        if (daysUntil != null) {
            cancellationPolicyInfo.setValueSafely(CancellationPolicyInfo.create(isCancellable, daysUntil))
        } else {
            cancellationPolicyInfo.setValueSafely(CancellationPolicyInfo.createDefault())
        }
    }

    private fun updateCurrentActivityBooking(box: Box?) {
        // The live booking never becomes null: a missing box, or a box without a booking, restores
        // the constructor value.
        val currentActivityBooking = box?.currentActivityBooking ?: currentActivityBooking
        Logger.logWarning(TAG, "updateCurrentActivityBooking $currentActivityBooking" )

        currentActivityBookingLive.setValueSafely(currentActivityBooking)

    }

    private fun updateCurrentBox(box: Box?) {
        Logger.logWarning(TAG, "updateCurrentBox ${box?.voucherId} - ${box?.name}: (${box?.filter?.searchTerm},${box?.date}) -> ${box?.totalExperienceCount}" )
        currentBox.setValueSafely(box)

    }

    // requestBookingButton may be null, in which case listOfNotNull drops it and booking clicks
    // are not handled. onNext runs for every raw click, before throttleFirst2 filters them.
    fun bindClicks(
        requestBookingButton: Observable<Unit>?,
        cancellationPolicyClick: Observable<Unit>,
        boxInfoClick: Observable<Unit>,
        priceBreakdownClick: Observable<Unit>,
        onNext: () -> Unit
    ) {

        Observable.merge(listOfNotNull(
            requestBookingButton?.map{ ClickEvent.BookingClick},
            cancellationPolicyClick.map{ ClickEvent.CancellationPolicyClick},
            boxInfoClick.map{ ClickEvent.BoxInfoClick},
            priceBreakdownClick.map{ ClickEvent.PriceBreakdownClick}
        )).doOnNext { onNext() }
            .throttleFirst2()
            .subscribe({
                       val clickEvent = it
                when (clickEvent) {
                    ClickEvent.BookingClick -> {
                        // This check uses the constructor booking. A positive price only navigates
                        // to confirmation; otherwise the booking call starts here, using the live
                        // booking.
                        if (currentActivityBooking.hasPositivePrice()) {
                            store.dispatch(
                                NavigationAction.BookingConfirm(
                                    fullActivityId,
                                    currentActivityBooking.withFullAvailability()
                                )
                            )
                        } else {
                            Logger.logVerbose(TAG, "bindClicks requestBookingButton")
                            bookingRequest.clear()
                            // BookingConfirmed is tracked only when a date and an availability map
                            // exist and the map has an entry for that date. The booking call runs
                            // either way.
                            ifAllNotNull(currentActivityBooking.selectedDate, currentActivityBooking.bookingAvailability) {
                                selectedDate, bookingAvailability ->

                                bookingAvailability[selectedDate.toLocalDate()]?.let { dateAvailability ->
                                    analyticsTracker.trackEvent(
                                        BookingConfirmed(
                                            fullActivityId.productId,
                                            fullActivityId.activityId,
                                            dateAvailability,
                                            selectedDate,
                                            AnalyticsScreen.UPSELL_REVIEW_DETAILS

                                        )
                                    )
                                }


                            }
                            performBookingForCurrentActivity()
                        }
                    }

                    ClickEvent.CancellationPolicyClick -> {
                        // Does nothing until a cancellation policy has been set.
                        cancellationPolicyInfo.value?.let { cancellationPolicyInfo ->
                            store.dispatch(
                                NavigationAction.VoucherPayment(
                                    fullActivityId.voucherId,
                                    fullActivityId.activityId,
                                    cancellationPolicyInfo.daysUntil
                                )
                            )
                        }
                    }
                    ClickEvent.BoxInfoClick -> {
                        prepareSourceBoxInfo()
                    }
                   ClickEvent.PriceBreakdownClick -> {
                       val bookingViewData = currentActivityBookingLive.value
                       // The event is tracked before the parameters are published, so the tracked
                       // values match what the breakdown shows.
                       if (bookingViewData != null) {
                           analyticsTracker.trackEvent(
                               ActivityPriceBreakdown(
                                   fullActivityId.voucherId,
                                   fullActivityId.activityId,
                                   bookingViewData.selectedDate,
                                   bookingViewData.checkOutDate,
                                   bookingViewData.bookingDuration,
                                   bookingViewData.countRemainingNights(),
                                   bookingViewData.bookingPrice(),
                                   bookingViewData.plusProductInfo?.localSbxPlusActivityProduct?.id,
                                   bookingViewData.plusProductInfo?.localSbxPlusActivityProduct?.exchangePrice
                               )
                           )
                           priceBreakdownParams.value = PriceBreakdownFragmentParameters(fullActivityId, bookingViewData.withFullAvailability())
                       }
                   }


                }
            }, {
                // An error terminates the merged stream, so later clicks are ignored until
                // bindClicks is called again.
                Logger.logVerbose(TAG, "Error merging observables.")
            }).addTo(disposables)
    }


    // Only logs; screen state is rebuilt from the constructor arguments and later store updates.
    override fun restoreState(savedInstanceState: Bundle) {
        Logger.logVerbose(TAG, "restoreInstanceState")
    }


    override fun saveState(outState: Bundle) {
        Logger.logVerbose(TAG, "saveInstanceState")

    }

    override fun updateState(newState: NorvinoState) {
        // The box is matched by voucher id first, then falls back to the selected box. The box is
        // updated before the booking, and the base class runs last.
        val newBox = newState.boxes.getBoxById(fullActivityId.voucherId) ?: newState.boxes.getSelectedBox()
        updateCurrentBox(newBox)
        updateCurrentActivityBooking(newBox)
        super.updateState(newState)

    }

    // Passes the constructor booking's selected date, not the live one.
    fun openUpsellActivityDetails(){
        store.dispatch(
            NavigationAction.UpsellDetails(
                UpsellActivityDetailsParameters(
                    fullActivityId,
                    currentActivityBooking.selectedDate,
                ),
                true
            )
        )

    }


    companion object {
        private const val TAG = "UpsellReviewDetailsViewModel"

        /**
         * One case per clickable control; bindClicks maps each source stream to its case before
         * merging.
         */
        sealed class  ClickEvent {
            object BoxInfoClick : ClickEvent()
            object CancellationPolicyClick : ClickEvent()
            object BookingClick : ClickEvent()
            object PriceBreakdownClick : ClickEvent()


        }
    }

}
