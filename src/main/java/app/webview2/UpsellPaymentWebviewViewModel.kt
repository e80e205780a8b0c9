/*
 * Drives the upsell payment web view: a countdown started at construction, single back events, and
 * the closing of the screen. Each state change keeps the current box up to date, and a redirect
 * only finishes the payment once that box is known. Aborting stops the countdown before the
 * navigation transition is dispatched.
 */
package app.webview2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import activities.ActivityCache2
import app.config2.getOgoneAlertTimer
import app.config2.getOgoneTotalTimer
import app.di5.RemoteConfigReader
import app.livedata.combine.setValueSafely
import app.redux.state.NorvinoState
import app.rx.throttleFirst2
import app.timer.CountDownTimeManager
import app.timer.TimeManagerEvent
import app.ui.SingleLiveEvent
import app.voucher2.getBoxById
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import navigation2.NavigationAction
import org.koin.android.ext.android.inject

/**
 * The upsell payment web view (UpsellPaymentWebviewActivity): the payment page's countdown (the remote config's
 * ogoneTotalTimer seconds, with a warning ogoneAlertTimer seconds before the end), the back button, and the end of
 * the payment. The page's redirect, an abort or the timeout close the screen; the payment screen that opened it then
 * asks the backend for the booking's state.
 */
class UpsellPaymentWebviewViewModel(
    application: Application,
    val fullActivityId: FullActivityId,
    val currentActivityBooking: CurrentActivityBooking
) : BaseWebviewViewModel(application) {

    /**
     * Resolved from the application's Koin graph on first use, which happens in init.
     */
    private val configService by application.inject<RemoteConfigReader>()
    private val activityRepository by application.inject<ActivityCache2>()
    /**
     * Owned by this view model: started in init, and stopped on abort and in onCleared.
     */
    private val timeManager = CountDownTimeManager()

    private val backClicks = SingleLiveEvent<Unit>()
    private val ticks = MutableLiveData<TimeManagerEvent>()
    private val box = MutableLiveData<Box?>()

    val backEvents: LiveData<Unit> get() = backClicks
    val countDownTicks: LiveData<TimeManagerEvent> get() = ticks
    val currentBox: LiveData<Box?> get() = box
    /**
     * Built on first read, so the cache is only observed once a screen asks for the activity.
     */
    val activity: LiveData<BoxActivity> by lazy { activityRepository.observeActivity(currentActivityBooking.activityId) }

    init {
        // Each countdown event is republished as LiveData. The subscription is disposed with the
        // view model's disposables.
        timeManager.getEvents().subscribe({ ticks.value = it }, { Logger.logDebugWithThrowable(TAG, "Countdown error", it) })
            .addTo(disposables)
        // The timers are in seconds and are turned into milliseconds. With a total of 600 and an
        // alert of 60, the page ends 600000 ms from now and the warning comes 60000 ms before
        // that.
        val endTime = System.currentTimeMillis() + configService.getOgoneTotalTimer() * 1000
        timeManager.start(endTime, endTime - configService.getOgoneAlertTimer() * 1000)
    }

    fun progressUpdates(): LiveData<Int> = progress

    fun loadingInfo(): Boolean = isLoading

    fun bindBackButton(clicks: Observable<Unit>) {
        // Clicks pass through throttleFirst2 before each one fires the single back event.
        clicks.throttleFirst2()
            .subscribe({ backClicks.value = Unit }, { Logger.logDebugWithThrowable(TAG, "Back button error", it) })
            .addTo(disposables)
    }

    /**
     * Back press and the close button go through the back handling (web history, then the leave dialog); the
     * redirect that ends the payment page finishes the payment.
     */
    fun onCloseRequested(closeCause: WebviewCloseCause, url: String) {
        // Any other cause falls through to the base class's onWebviewClose with the url.
        when (closeCause) {
            WebviewCloseCause.BACK_PRESS, WebviewCloseCause.USER_CLOSE_BUTTON -> backClicks.value = Unit
            WebviewCloseCause.REDIRECT_URL -> finishBookingIfPresent()
            else -> onWebviewClose(closeCause, url)
        }
    }

    /** Leaves the payment: the countdown stops and the screen closes. */
    fun abortPayment() {
        // Stopped before the transition is dispatched.
        timeManager.stop()
        store.dispatch(NavigationAction.Transition())
    }

    /** Closes the page once the box is known, so the payment screen checks the booking; without a box, nothing. */
    fun finishBookingIfPresent() {
        // A redirect that arrives before the state has delivered the box is ignored.
        if (box.value != null) abortPayment()
    }

    override fun updateState(newState: NorvinoState) {
        // Called on every state change, so the box follows the state by voucher id.
        box.setValueSafely(newState.boxes.getBoxById(fullActivityId.voucherId))
        super.updateState(newState)
    }

    override fun onCleared() {
        // The countdown is stopped here too, for a screen that is closed without abortPayment.
        timeManager.stop()
        super.onCleared()
    }

    private companion object {
        const val TAG = "UpsellPaymentWebviewViewModel"
    }
}
