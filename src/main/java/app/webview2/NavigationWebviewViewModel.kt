/*
 * Holds the state of a webview's navigation controls as LiveData: the host pushes back and forward
 * availability, load progress and config through setters, and observers read them through getters
 * typed as LiveData. bindButtons tags back and forward clicks with signals, merges and throttles
 * them, then clears the matching SingleLiveEvent. A back press leaves the screen with a Transition
 * action, other close causes are only logged, and isNavigationEnabled reads a flag from the
 * injected remote config reader.
 */
package app.webview2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.form.NorvinoBehaviourViewModel
import app.config2.isIllustratedLoadingIndicatorMessageEnabled
import app.rx.throttleFirst2
import app.ui.SingleLiveEvent
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import io.reactivex.Observable
import app.di5.RemoteConfigReader
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import io.reactivex.rxkotlin.addTo

class NavigationWebviewViewModel(application: Application) : NorvinoBehaviourViewModel(application) {

    /**
     * Resolved lazily from the application's Koin container, on the first call to
     * isNavigationEnabled.
     */
    private val configService by application.inject<RemoteConfigReader>()
    private val canGoBack = MutableLiveData<Boolean>()
    private val canGoForward = MutableLiveData<Boolean>()
    private val progress = MutableLiveData<Int>()
    private val backClicks = SingleLiveEvent<Unit>()
    private val forwardClicks = SingleLiveEvent<Unit>()
    private val config = MutableLiveData<WebviewConfig>()

    /**
     * These setters use LiveData.setValue, which must be called on the main thread and throws
     * otherwise.
     */
    fun setCanGoBack(value: Boolean) {
        canGoBack.setValue(value)
    }

    fun setCanGoForward(value: Boolean) {
        canGoForward.setValue(value)
    }

    fun setProgress(value: Int) {
        progress.setValue(value)
    }

    fun setConfig(config: WebviewConfig?) {
        // A null config is ignored, so observers keep the last value instead of receiving null.
        config?.let { this.config.setValue(it) }
    }

    /**
     * Null or unknown signals are ignored; a known signal only clears its matching
     * SingleLiveEvent.
     */
    private fun onNavigationClick(integer: Int?) {
        when (integer) {
            BACK_SIGNAL -> backClicks.clear()
            FORWARD_SIGNAL -> forwardClicks.clear()
        }
    }

    private fun onNavigationError(e: Throwable) {
        Logger.logDebugWithThrowable(
            MODULE_MANAGER_ERROR_CODE,
            "There was an error on merge clicks of backwardButton, forwardButton",
            e
        )
    }

    /**
     * Each call adds a subscription to disposables; an error ends the merged stream and is logged
     * at debug level, after which clicks are no longer handled.
     */
    fun bindButtons(backwardButton: Observable<Unit>, forwardButton: Observable<Unit>){
        // Each button's clicks are tagged with a signal so both streams can be merged
        Observable.merge(
            backwardButton.map { BACK_SIGNAL },
            forwardButton.map { FORWARD_SIGNAL }
        )
            .throttleFirst2()
            .subscribe(
                { onNavigationClick(it) },
                { onNavigationError(it) }
            ).addTo(disposables)
    }

    /**
     * Returning the mutable holders typed as LiveData keeps observers from setting values.
     */
    fun getCanGoBack(): LiveData<Boolean> = canGoBack

    fun getCanGoForward(): LiveData<Boolean> = canGoForward

    fun getBackClicks(): LiveData<Unit> = backClicks

    fun getForwardClicks(): LiveData<Unit> = forwardClicks

    fun getProgress(): LiveData<Int> = progress

    fun getConfig(): LiveData<WebviewConfig> = config

    /**
     * No state is kept in the bundle; both overrides only log, at warning level.
     */
    override fun restoreState(bundle: Bundle) {
        Logger.logWarning(MODULE_MANAGER_ERROR_CODE, "restoreInstanceState")
    }

    override fun saveState(bundle: Bundle) {
        Logger.logWarning(MODULE_MANAGER_ERROR_CODE, "saveInstanceState")
    }

    /**
     * Only BACK_PRESS navigates; every other cause, close-button taps included, is just logged,
     * and url is not used.
     */
    fun handleCloseCause(closeCause: WebviewCloseCause, url: String) {
        when(closeCause) {
            WebviewCloseCause.BACK_PRESS -> store.dispatch(NavigationAction.Transition())
            else -> Logger.logWarning(MODULE_MANAGER_ERROR_CODE, "Received unknown close cause -> $closeCause")
        }
    }

    fun isNavigationEnabled(): Boolean {
        return configService.isIllustratedLoadingIndicatorMessageEnabled()
    }

    private companion object {
        const val MODULE_MANAGER_ERROR_CODE = "NavigationWebviewViewModel"
        const val BACK_SIGNAL = 1
        const val FORWARD_SIGNAL = 2
    }
}
