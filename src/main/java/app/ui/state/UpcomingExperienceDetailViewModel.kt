/*
 * Keeps one booked experience (a Box looked up by voucherId) in sync with the app state and turns
 * the screen's clicks into navigation actions. updateState copies the matching box into
 * currentBoxLive, and bookingLive, unitEvents and cancellableLive are derived from it in turn.
 * bindClicks tags each click stream with a fixed UiState value, merges the streams, passes them
 * through throttleFirst2 and lets dispatchAction choose the handler. Every handler reads
 * bookingLive.value or currentBoxLive.value, so a click does nothing useful until updateState has
 * found a box for voucherId.
 */
package app.ui.state

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations.map
import androidx.lifecycle.MutableLiveData
import app.analytics2.AnalyticsScreen
import app.booking.form.NorvinoBehaviourViewModel
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import app.livedata.combine.map
import app.livedata.combine.setValueSafely
import app.redux.state.NorvinoState
import app.rx.throttleFirst2
import app.ui.UiHelper
import app.voucher2.getBoxById
import app.webview.WebviewEndpointProvider
import analytics.actions2.UpcomingExperienceViewed
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import locale.LanguageManager
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime
import tracking.AnalyticsTracker
import tracking.events.PartnerCallClick
import tracking2.DorleTecClick
import java.util.Locale

/**
 * ViewModel for the upcoming experience detail screen.
 */
class UpcomingExperienceDetailViewModel(application: Application, voucherId: String, val currentScreenName: String)
    : NorvinoBehaviourViewModel(application) {

    /**
     * Resolved through Koin only on first access, via the stateStore, boxActions and
     * userBoxesRepository getters below.
     */
    private val actions: Lazy<AnalyticsTracker> = getApplication<Application>().inject<AnalyticsTracker>()

    private val localeManager: Lazy<LanguageManager> = getApplication<Application>().inject<LanguageManager>()

    private val userBoxes: Lazy<WebviewEndpointProvider> = getApplication<Application>().inject<WebviewEndpointProvider>()

    /**
     * Only updateState writes this, and only with a non-null box, so a voucher missing from a
     * later state keeps the last box shown.
     */
    private val currentBoxLive = MutableLiveData<Box>()
    /**
     * The locale is resolved again on each box emission, so it reflects the language setting at
     * the moment the box last changed.
     */
    val bookingLive: LiveData<Pair<BoxBookingDetails?, Locale>> = map(currentBoxLive) { box ->
        box?.booking to stateStore.getOrResolveLocale()
    }

    private val stateStore get() = localeManager.value
    private val boxActions get() = actions.value
    private val userBoxesRepository get() = userBoxes.value
    /**
     * Mutable, and updateState reads it on every call, so assigning it switches which box the next
     * state update selects.
     */
    var voucherId = voucherId

    /**
     * LiveData that triggers when a new experience is opened.
     */
    val unitEvents: LiveData<Unit> = map(currentBoxLive.distinctUntilChangedBy { it?.booking?.experienceId }) { box ->
        box?.booking?.let { booking ->
            boxActions.trackEvent(UpcomingExperienceViewed(box.productId, booking.experienceId, booking.status?.name.orEmpty(), booking.startDate.toLocalDate()))
        }
        // Transformations.map runs its block only while the LiveData has an active observer, so
        // the view event is tracked only if the screen observes this value; consecutive boxes with
        // the same experienceId are filtered out first and are tracked once.
        Unit
    }

    /**
     * True whenever the current time is not after the cancellationUntilDate
     */
    val cancellableLive: LiveData<Boolean> = map(bookingLive.map { it?.first?.cancellationUntilDate }.distinctUntilChanged()) { isCancellable(it) }

     // Behaviours
    private val boxStateSource = BoxStateSource()
    /**
     * Registering the behaviour lets BoxStateSource feed connectedLiveData, which
     * cancellationVisibleLive reads.
     */
    init {
        // Behaviours
        addBehaviour(boxStateSource)
    }
    /**
     * Each read of this property builds a new distinctUntilChanged LiveData, so observers should
     * read it once and keep the result.
     */
    val cancellationVisibleLive: LiveData<Boolean>
        get() = boxStateSource.connectedLiveData.distinctUntilChanged()

    /**
     * Only logs; nothing is stored in or read from the bundle, and the voucher comes from the
     * constructor.
     */
    override fun restoreState(bundle: Bundle) {
        Logger.logWarning(TAG, "restoreInstanceState")
    }

    override fun saveState(bundle: Bundle) {
        Logger.logWarning(TAG, "saveInstanceState")
    }

    /**
     * Updates the current box from the new state
     */
    override fun updateState(newState: NorvinoState) {
        // The box is looked up before super.updateState runs, so currentBoxLive already holds the
        // new box when the base class handles the state.
        Logger.logWarning(TAG, "updateState")
        val box = newState.boxes.getBoxById(voucherId)
        box?.let {
            currentBoxLive.setValueSafely(it)
        }
        super.updateState(newState)
    }

    /**
     * Opens google maps with the partner location.
     */
    private fun openDirections() {
        // The destination is written as "latitude,longitude"; with no booking or no partner, no
        // link is opened.
        bookingLive.value?.first?.partner?.let { partner ->
            val gmmIntentUri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${partner.latitude},${partner.longitude}")
            store.dispatch(NavigationAction.OpenLink(gmmIntentUri))
        }
    }

    /**
     * Merges the click streams of the screen and dispatches the matching action.
     */
    fun bindClicks(directionsClick: Observable<Unit>, callPartnerClick: Observable<Unit>, passClick: Observable<Unit>, cancellationActionButtonClick: Observable<Unit>, cancellationPolicyClick: Observable<Unit>, cancellationActionPolicyClick: Observable<Unit>, openToFullScreenMapClick: Observable<Unit>, onNext: () -> Unit) {
        // The Unit from each click is dropped and swapped for a fixed tag, so dispatchAction can
        // tell the sources apart after the merge.
        Observable.merge(listOf(
                directionsClick.map { directionsAction(it) },
                callPartnerClick.map { callPartnerAction(it) },
                passClick.map { passAction(it) },
                cancellationActionButtonClick.map { cancellationAction(it) },
                cancellationPolicyClick.map { cancellationPolicyAction(it) },
                cancellationActionPolicyClick.map { cancellationActionpolicyAction(it) },
                openToFullScreenMapClick.map { fullScreenMapAction(it) }
        )).doOnNext {
            // This runs upstream of throttleFirst2, so onNext sees every merged click, whatever
            // that operator then passes on.
            runOnNext(onNext, it)
        }.throttleFirst2().subscribe(
                { dispatchAction(it) },
                { logMergeError(it) }
        ).addTo(disposables)
    }

    /**
     * The tag is ignored; only the callback is invoked.
     */
    private fun runOnNext(onNext: () -> Unit, it: UiState?) {
        onNext()
    }

    /**
     * Tag to handler: Idle opens directions, Loading calls the partner, Failed opens the pass,
     * Empty opens the cancellation policy, Succeeded opens openRating and Dismissed opens the
     * activity map.
     */
    private fun dispatchAction(state: UiState?) {
        when(state) {
            is UiState.Idle -> { openDirections() }
            is UiState.Loading -> { callPartner() }
            is UiState.Failed -> { onPassClick(currentScreenName) }
            is UiState.Empty -> { openCancellationPolicy() }
            is UiState.Succeeded -> { openRating() }
            is UiState.Dismissed -> { openActivityMap() }
            null -> Unit
        }
    }

    /**
     * Each of these mappers returns one constant tag; the parameter is unused.
     */
    private fun directionsAction(it: Unit): UiState = UiState.Idle

    private fun callPartnerAction(it: Unit): UiState = UiState.Loading

    private fun passAction(it: Unit): UiState = UiState.Failed

    private fun cancellationAction(it: Unit): UiState = UiState.Empty

    private fun cancellationPolicyAction(it: Unit): UiState = UiState.Succeeded

    /**
     * This returns the same tag as cancellationPolicyAction, so both policy clicks reach
     * openRating.
     */
    private fun cancellationActionpolicyAction(it: Unit): UiState = UiState.Succeeded

    private fun fullScreenMapAction(it: Unit): UiState = UiState.Dismissed

    /**
     * In RxJava an error ends the merged subscription, so after this runs no further clicks from
     * any stream are dispatched.
     */
    private fun logMergeError(error: Throwable) {
        Logger.logVerboseWithThrowable(TAG, "There was an error in the merge of directionsClick, callPartnerClick, passClick, cancellationActionButtonClick, cancellationPolicyClick, cancellationActionPolicyClick", error)
    }

    /**
     * Tracks the call click and dials the partner's phone number, if any
     */
    private fun callPartner() {
        // The click is tracked whenever there is a booking, even when the partner has no phone
        // number and nothing is dialled.
        bookingLive.value?.first?.let { box ->
            val partnerId = bookingLive.value?.first?.partnerId ?: ""
            val boxId = currentBoxLive.value?.productId  ?: ""

            // Track that someone is intending to call the partner
            boxActions.trackEvent(PartnerCallClick(voucherId, partnerId, boxId, box.upcomingExperienceId, AnalyticsScreen.UPCOMING_DETAILS))

            box.partner?.phoneNumber?.let {
                UiHelper.dialPhone(getApplicationContext(), it)
            }
        }
    }

    /**
     * Formats a phone according to the users selected [Locale]
     * @param partner The partner
     * @return The formatted phone number
     */
    fun formatPartnerPhone(partner: Partner): String? = partner.phoneNumber?.let { PhoneNumberUtils.formatNumber(it, stateStore.getCountryCode()) }

    /**
     * Triggered when the pass button is clicked
     */
    private fun onPassClick(boxClicked: String) {
        // The tracked product id may be null; navigation always goes to the details of voucherId,
        // whatever the argument is.
        val boxClickedId = currentBoxLive.value?.productId
        boxActions.trackEvent(DorleTecClick(boxClickedId, AnalyticsScreen.UPCOMING_DETAILS))
        store.dispatch(NavigationAction.VoucherDetails2(voucherId))
    }

    // --------------------------------------------------------------------------------------------
    // Navigation
    // --------------------------------------------------------------------------------------------

    private fun openRating() {
       // Navigation happens only when cancellationDaysUntil is present; for example, 3 is passed
       // on as 3.0f.
       bookingLive.value?.first?.let { box ->
           box.cancellationDaysUntil?.toFloat()?.apply {
               store.dispatch(NavigationAction.VoucherPayment(voucherId, null, this))
           }
       }
    }

    private fun openCancellationPolicy() {
        // The URL and the external-open flag both come from the USER_BOXES endpoint, which does
        // not depend on the booking.
        userBoxesRepository.resolveEndpoint(WebviewEndpointProvider.WebviewEndpoint.USER_BOXES).let { properties ->
            val config = WebviewConfig(properties.url, properties.openExternally)
            store.dispatch(NavigationAction.VoucherWebview(config, "CancellationPolicyWeb", voucherId))
        }
    }

    fun onCancelClick() {
        // Dispatches a bare Title action and reads no booking data.
        store.dispatch(NavigationAction.Title())
    }

    fun openActivityMap() {
        // Each return inside let leaves openActivityMap itself, so a missing experience id,
        // experience name or partner means nothing is dispatched.
        val parameters = bookingLive.value?.first?.let {
            val upcomingExperienceId = it.upcomingExperienceId ?: return
            val activityName = it.upcomingExperienceName ?: return
            val partner = it.partner ?: return
            // Unlike the fields above, a null productId does not stop the map from opening.
            val productId = currentBoxLive.value?.productId

            ActivityMapParameters(
               voucherId,
               upcomingExperienceId,
               productId,
               activityName,
               partner
            )
        } ?: return

        store.dispatch(NavigationAction.ShowActivityMap(parameters))
    }

    /**
     * Null means not cancellable; otherwise the result is true up to and including the exact
     * deadline, because a time equal to the deadline is not after it.
     */
    private fun isCancellable(cancellationDateTime: LocalDateTime?): Boolean {
        Logger.logWarning(TAG, "isCancellable cancellationDateTime($cancellationDateTime) now(${LocalDateTime.now()})")
        return when(cancellationDateTime) {
            null -> false
            else -> !LocalDateTime.now().isAfter(cancellationDateTime)
        }
    }

    companion object {
        /**
         * Tag used by every Logger call in this class.
         */
        private const val TAG = "UpcomingExperienceDetailViewModel"
    }
}
