/*
 * Drives an upsell payment screen: it offers card and wallet options enabled by remote config,
 * tracks the chosen option and connectivity to decide whether the user may continue, then asks a
 * repository to start a paid booking. Each new store state is mirrored into currentBoxLive. When
 * the box gains a payment url, navigationEvents opens it in a booking webview after clearing the
 * url from the stored box. When the booking's skipUpsellBooking turns true, the booking process is
 * finished once and the screen navigates away. Click streams and repository calls are Rx
 * subscriptions kept in disposables, and loading state is toggled through GlobalActions
 * dispatches.
 */
package app.injection

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import zenraro.BoxActivityStore
import zenraro.PlusService
import app.boxes2.VoucherUpsellRepository as BookingManager
import app.booking.form.NorvinoBehaviourViewModel
import app.connectivity.BoxStateSource
import app.di5.RemoteConfigReader as ConfigService
import app.config2.getUpsellRedirectUrl
import app.config2.isMastercardPaymentMethodEnabled
import app.config2.isPaypalPaymentMethodEnabled
import app.config2.isVisaPaymentMethodEnabled
import app.livedata.asLiveData
import app.livedata.distinctUntilChangedBy
import app.livedata.zipLatest
import app.livedata.combine.setValueSafely
import locale.LanguageManager
import app.mapper.toBookingStatus
import app.mapper.toBookingOutcome
import navigation2.NavigationAction
import app.payment.PaymentOption
import app.payment.SelectedPayment
import price.util.formatPrice
import app.redux.state.NorvinoState
import app.vouchers.rows.ItemType as ItemClickEvent
import app.vouchers.rows.PaymentOptionViewHolder
import app.rx.throttleFirst2
import tracking.AnalyticsTracker
import tracking.events.PaymentMethodSelected
import tracking.events.UpsellBookingFailed
import app.ui.SingleLiveEvent
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import app.voucher2.bookingPrice
import app.voucher2.getBoxById
import app.voucher2.withFullAvailability
import app.webview.WebviewEndpointProvider
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CancellationPolicyInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalMeansOfPayment
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.getAPIParameterValue
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.UpsellWebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.Subject
import org.koin.android.ext.android.getKoin

/**
 * fullActivityId identifies the voucher and activity, and currentActivityBooking is the booking
 * used whenever the store's box has none.
 */
class UpsellPaymentViewModel(
    application: Application,
    val fullActivityId: FullActivityId,
    val currentActivityBooking: CurrentActivityBooking
) : NorvinoBehaviourViewModel(application) {

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first use rather than at
     * construction.
     */
    private val bookingRepository: PlusService by getApplication<Application>().getKoin().inject()
    private val activityRepository: BoxActivityStore by getApplication<Application>().getKoin().inject()
    private val tracker: AnalyticsTracker by getApplication<Application>().getKoin().inject()
    private val languageManager: LanguageManager by getApplication<Application>().getKoin().inject()
    private val configService: ConfigService by getApplication<Application>().getKoin().inject()
    private val upsellConfig: WebviewEndpointProvider by getApplication<Application>().getKoin().inject()
    /**
     * Registered as a behaviour in init, and its connectedLiveData feeds canContinue.
     */
    private val connectivityObserver = BoxStateSource()

    // State inputs.
    private val currentBoxLive = MutableLiveData<Box?>()
    /**
     * Filled once in init from the remote config flags, and left empty if every method is
     * disabled.
     */
    private val paymentOptions = MutableLiveData<List<PaymentOption>>()
    /**
     * Set only by onPaymentMethodSelected; while it is null, performBookingUpsell does nothing and
     * canContinue is false.
     */
    private val selectedPayment = MutableLiveData<SelectedPayment>()
    private val formattedPrice = MutableLiveData<String>()

    private val bookingManager: BookingManager by getApplication<Application>().getKoin().inject()

    // Navigation events.
    private val priceBreakdownEvents = SingleLiveEvent<PriceBreakdownFragmentParameters>()
    val sourceBoxInfoEvents = SingleLiveEvent<SourceBoxInfoBottomSheetParameters>()

    /**
     * Latches after the first completed booking, so onBookingFinished runs at most once per view
     * model.
     */
    private var bookingCompleted = false

    /**
     * Recomputed whenever either the selection or connectivity emits, using the latest value of
     * each. For example, a selected option while offline gives false, and the same option once
     * online gives true.
     */
    val canContinue: LiveData<Boolean> = Transformations.map(
        zipLatest(selectedPayment.asLiveData(), hasInternet().asLiveData())
    ) {
        isReadyToContinue(it)
    }

    /**
     * Transformations.map only runs while this LiveData has an active observer, so payment links
     * are opened only while the screen observes it. The distinct filter keys on the url, so
     * repeated states with the same url open it once.
     */
    val navigationEvents: LiveData<Unit> = Transformations.map(
        currentBoxLive.distinctUntilChangedBy { it?.currentActivityBooking?.upsellPaymentUrl }
    ) {
        onBoxChanged(it)
    }

    /**
     * Options are added in a fixed order: Visa, then Mastercard, then PayPal.
     */
    init {
        addBehaviour(connectivityObserver)
        formattedPrice.value = formatPrice(currentActivityBooking.bookingPrice(), languageManager.selectedLocale)

        val list = mutableListOf<PaymentOption>()

        if (configService.isVisaPaymentMethodEnabled()) {
            list.add(PaymentOption(LocalMeansOfPayment.Visa))
        }

        if (configService.isMastercardPaymentMethodEnabled()) {
            list.add(PaymentOption(LocalMeansOfPayment.Mastercard))
        }

        if (configService.isPaypalPaymentMethodEnabled()) {
            list.add(PaymentOption(LocalMeansOfPayment.Paypal))
        }

        paymentOptions.value = list
    }

    val priceBreakdown: LiveData<PriceBreakdownFragmentParameters>
        get() = priceBreakdownEvents

    val selectedPaymentMethod: LiveData<SelectedPayment>
        get() = selectedPayment.asLiveData()

    val price: LiveData<String>
        get() = formattedPrice

    val availablePaymentOptions: LiveData<List<PaymentOption>>
        get() = paymentOptions.asLiveData()

    fun hasInternet(): LiveData<Boolean> = connectivityObserver.connectedLiveData

    /**
     * Elvis binds tighter than &&, so a null connectivity value counts as offline.
     */
    private fun isReadyToContinue(pair: Pair<SelectedPayment?, Boolean?>): Boolean {
        val paymentMethod = pair.first?.paymentMethod
        val isOnline = pair.second
        return paymentMethod != null && isOnline ?: false
    }

    /**
     * The box's own booking is preferred over the constructor booking so that the newest store
     * data is forwarded.
     */
    private fun openPaymentLink(url: String) {
        // The booking is stored on the box without its payment url.
        val booking = (currentBoxLive.value?.currentActivityBooking ?: currentActivityBooking).copy(
            upsellPaymentUrl = null
        )

        // If no box has arrived yet, nothing is dispatched to the store, but the webview is still
        // opened with the constructor booking.
        val updatedBox = currentBoxLive.value?.copy(
            currentActivityBooking = booking
        )

        // Once the url is cleared, later states report a null url through the distinct filter. A
        // url set afterwards therefore counts as a change and opens again.
        updatedBox?.let {
            dispatch(BoxesActions.UpdateBox(it))
        }

        // The endpoint provider turns the raw url into the final webview url and decides whether
        // it opens externally. The redirect url from config is the address that closes the
        // webview.
        val endpoints = upsellConfig.resolveEndpoint(WebviewEndpointProvider.WebviewEndpoint.OGONE_UPSELL, url)
        val closeUrl = configService.getUpsellRedirectUrl()
        val config = UpsellWebviewConfig(endpoints.url, endpoints.openExternally, redirectUrl = closeUrl)

        // The method value is null when nothing is selected, because getPaymentMethodValue
        // null-chains every step.
        val bookingWithPayment = booking.copy(
            selectedPaymentMethod = getPaymentMethodValue()
        )

        // The booking is saved before navigating, so the payment method is stored in the store by
        // the time the webview starts.
        saveBooking(bookingWithPayment)
        store.dispatch(NavigationAction.BookingWebview(config, fullActivityId, bookingWithPayment.withFullAvailability()))
        hideLoading()
    }

    private fun saveBooking(currentActivityBooking: CurrentActivityBooking) {
        dispatch(BoxesActions.SaveCurrentActivityBooking(fullActivityId.voucherId, currentActivityBooking))
    }

    /**
     * Only PaymentSelectedEvent is acted on; any other item click is ignored. The tracking event
     * uses the constructor booking, not the box's booking.
     */
    private fun onPaymentMethodSelected(event: ItemClickEvent) {
        if (event is PaymentOptionViewHolder.PaymentSelectedEvent) {
            Logger.logVerbose(TAG, "Selected payment method: ${event.paymentMethod}, at index: ${event.type}")

            tracker.trackEvent(
                PaymentMethodSelected(
                    voucherId = fullActivityId.voucherId,
                    currentActivityBooking = currentActivityBooking,
                    paymentMethod = event.paymentMethod.getAPIParameterValue().paymentMethod.value,
                    locale = languageManager.selectedLocale
                )
            )

            selectedPayment.value = SelectedPayment(event.paymentMethod, event.type)
        }
    }

    private fun logSubscriptionError(error: Throwable) {
        Logger.logDebug(TAG, "Error subscribing subject. $error")
    }

    /**
     * Ends the booking flow in the store, clears the loading indicator, then navigates to the
     * voucher's title screen.
     */
    private fun onBookingFinished(box: Box) {
        dispatch(BoxesActions.FinishBookingProcess(box))
        hideLoading()
        store.dispatch(NavigationAction.Title(fullActivityId.voucherId))
    }

    /**
     * The box is published before the completion check, and the base class gets the state last.
     */
    override fun updateState(newState: NorvinoState) {
        val box = newState.boxes.getBoxById(fullActivityId.voucherId)

        updateState(box)
        checkBookingFinished(box)
        super.updateState(newState)
    }

    private fun updateState(box: Box?) {
        Logger.logWarning(TAG, "updateState $box")
        currentBoxLive.setValueSafely(box)
    }

    /**
     * Returns early when the box or its booking flag is missing. A flag of false does nothing. The
     * first true sets the latch and finishes the booking, and any later true is ignored.
     */
    private fun checkBookingFinished(box: Box?) {
        if (box == null) return
        val isBookingCompleted = box.currentActivityBooking?.skipUpsellBooking ?: return

        if (isBookingCompleted && bookingCompleted != isBookingCompleted) {
            bookingCompleted = isBookingCompleted
            onBookingFinished(box)
        }
    }

    /**
     * A box without a booking or without a url is ignored.
     */
    private fun onBoxChanged(box: Box?) {
        box?.currentActivityBooking?.upsellPaymentUrl?.let { url ->
            openPaymentLink(url)
        }
    }

    /**
     * Runs only when a box has been received. Success and failure are both handled inside the
     * subscription, and the subscription is held in disposables.
     */
    private fun retrieveBookingDetails() {
        ifAllNotNull2(currentBoxLive.value, currentActivityBooking) { currentBox, currentBooking ->
            bookingManager.getLocalBookingDetails(currentBox, currentBooking)
                .subscribe(
                    {
                        onBookingDetailsRetrieved(currentBox, it)
                    },
                    {
                        logBookingDetailsError(it)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Only BOOKING_SUCCESS updates the store; every other outcome is only tracked, with the
     * details' status as the failure reason.
     */
    private fun onBookingDetailsRetrieved(currentBox: Box, bookingDetails: LocalBookingDetails) {
        val bookingStatus = bookingDetails.toBookingOutcome()

        if (bookingStatus == BoxBookingDetails.BookingOutcome.BOOKING_SUCCESS) {
            // The cancellation date is force-unwrapped here, which requires successful details to
            // carry one.
            val cancellationPolicyInfo = CancellationPolicyInfo.fromCheckInDate(
                bookingDetails.isCancellable,
                bookingDetails.cancellableUntilDate!!,
                bookingDetails.dateFrom
            )

            // Copies the constructor booking rather than the box's booking, then marks the box as
            // booked and hands the updated booking to the booking view.
            val updatedBooking = currentActivityBooking.copy(
                lastBookingStatus = bookingDetails.toBookingStatus(),
                cancellationPolicyInfo = cancellationPolicyInfo
            )

            dispatch(BoxesActions.UpdateBox(currentBox.copy(isBooked = true, currentActivityBooking = updatedBooking)))
            pushBookingUpdate(updatedBooking.withFullAvailability())
        } else {
            tracker.trackEvent(
                UpsellBookingFailed(
                    voucherId = fullActivityId.voucherId,
                    currentActivityBooking = currentActivityBooking,
                    failureReason = bookingDetails.status,
                    locale = languageManager.selectedLocale
                )
            )
        }
    }

    private fun logBookingDetailsError(error: Throwable) {
        Logger.logDebugWithThrowable(TAG, "There was an error on retrieve booking details.", error)
    }

    /**
     * Maps the selected option to its API parameter, giving null when no option is selected.
     */
    private fun getPaymentMethodValue() = selectedPayment.value?.paymentMethod?.getAPIParameterValue()?.paymentMethod?.value

    private fun pushBookingUpdate(booking: CurrentActivityBooking) {
        store.dispatch(NavigationAction.BookingView(fullActivityId, booking))
    }

    fun refreshBookingDetails() {
        retrieveBookingDetails()
    }

    /**
     * With no selection, the call returns at once, so a throttled continue click before choosing a
     * method has no effect.
     */
    fun performBookingUpsell() {
        val payment = selectedPayment.value ?: return

        // The box's booking wins over the constructor booking, as in openPaymentLink.
        val currentBooking = currentBoxLive.value?.currentActivityBooking ?: currentActivityBooking

        val paymentMethod = payment.paymentMethod.getAPIParameterValue()

        // A missing plus product id routes to the voucher upsell repository, which needs the box,
        // booking and payment parameters to be non-null. Any other id goes through the plus
        // booking service.
        if (fullActivityId.plusProductId == null) {
            // Both loading start and loading end are dispatched around the request. The payment
            // url is only logged here and is not used directly.
            ifAllNotNull3(currentBoxLive.value, currentBooking, paymentMethod) { boxInformation, currentBooking, nonNullablePaymentDetails ->
                bookingManager.getUpsellPaymentUrl(boxInformation, currentBooking, nonNullablePaymentDetails)
                    .doOnSubscribe { dispatch(GlobalActions.LoadingStart) }
                    .doOnSuccess { dispatch(GlobalActions.LoadingEnd) }
                    .doOnError { dispatch(GlobalActions.LoadingEnd) }
                    .subscribe(
                        {
                            Logger.logInfo(TAG, "Successfully called performBookingUpsell. Received url: ${it.paymentUrl}")
                        },
                        {
                            Logger.logDebug(TAG, "There was an error performing booking upsell")
                        }
                    )
                    .addTo(disposables)
            }
        } else {
            // The partner id comes from the locally stored activity. If the activity or its
            // partner is missing, no request is made and loading never starts.
            val activity = activityRepository.findActivity(currentActivityBooking.activityId)
            val box = currentBoxLive.value
            val partnerId = activity?.basicInfo?.partner?.id

            ifAllNotNull3(box, currentBooking, partnerId) { box, currentBooking, partnerId ->
                bookingRepository.performBookingWithPayment(box, partnerId, currentBooking, paymentMethod)
                    .doOnSubscribe { dispatch(GlobalActions.LoadingStart) }
                    .doOnSuccess { dispatch(GlobalActions.LoadingEnd) }
                    .doOnError { dispatch(GlobalActions.LoadingEnd) }
                    .subscribe(
                        {
                            Logger.logWarning(TAG, "Requested the url successfully with a plus activity")
                        },
                        {
                            Logger.logDebugWithThrowable(TAG, "There was an issue in performBookingUpsell with a plus activity", it)
                        }
                    )
            }
        }
    }

    /**
     * The boolean flag passed to UpsellDetails is always true from this screen.
     */
    fun openActivityDetails() {
        store.dispatch(NavigationAction.UpsellDetails(UpsellActivityDetailsParameters(fullActivityId, currentActivityBooking.selectedDate), true))
    }

    /**
     * Errors are logged and end the subscription, so clicks after an error are no longer handled.
     */
    fun subscribeToClicks(subject: Subject<ItemClickEvent>) {
        subject.subscribe(
            {
                onPaymentMethodSelected(it)
            },
            {
                logSubscriptionError(it)
            }
        ).addTo(disposables)
    }

    /**
     * Image and gifted box name come from the plus product info. The voucher id and source box
     * name come from the current box, and each is null when its source is missing.
     */
    fun updateSourceBoxInfoEvents() {
        val product = currentActivityBooking.plusProductInfo
        sourceBoxInfoEvents.value = SourceBoxInfoBottomSheetParameters(
            voucherId = currentBoxLive.value?.voucherId,
            imageUrl = product?.localSbxPlusActivityProduct?.images?.firstOrNull()?.url,
            giftedBox = product?.localSbxPlusActivityProduct?.name,
            sourceBox = currentBoxLive.value?.name
        )
    }

    /**
     * onNext runs for every raw click before throttling, so it fires even for clicks that
     * throttleFirst2 then drops.
     */
    fun attachClicks(continueButtonClick: Observable<Unit>, priceBreakdownButtonClick: Observable<Unit>, onNext: () -> Unit) {
        val clicks = Observable.merge<ClickEvent>(
            listOf(
                continueButtonClick.map {
                    ClickEvent.ContinueClick
                },
                priceBreakdownButtonClick.map {
                    ClickEvent.PriceBreakdownClick
                }
            )
        ).doOnNext {
            onNext()
        }

        clicks.throttleFirst2().subscribe(
            {
                handleClickEvent(it)
            },
            {
                logMergeError(it)
            }
        ).addTo(disposables)
    }

    /**
     * The price breakdown always uses the constructor booking, expanded with withFullAvailability.
     */
    private fun handleClickEvent(clickEvent: ClickEvent) {
        when (clickEvent) {
            is ClickEvent.ContinueClick -> performBookingUpsell()
            is ClickEvent.PriceBreakdownClick -> {
                val booking = currentActivityBooking
                priceBreakdownEvents.value = PriceBreakdownFragmentParameters(fullActivityId, booking.withFullAvailability())
            }
        }
    }

    private fun logMergeError(error: Throwable) {
        Logger.logDebug(TAG, "There was an error merging the observable clicks. $error")
    }

    /**
     * Public so that loading can also be cleared from outside; it is also called after navigation
     * and after finishing a booking.
     */
    fun hideLoading() {
        dispatch(GlobalActions.LoadingEnd)
    }

    /**
     * Nothing is kept across process recreation; state is rebuilt from the store through
     * updateState.
     */
    override fun saveState(bundle: Bundle) {}

    override fun restoreState(bundle: Bundle) {}

    companion object {
        private const val TAG = "UpsellPaymentViewModel"

        /**
         * Tags merged button clicks so a single throttled stream can tell continue clicks apart
         * from price breakdown clicks.
         */
        sealed class ClickEvent {
            object ContinueClick : ClickEvent()
            object PriceBreakdownClick : ClickEvent()
        }
    }
}
