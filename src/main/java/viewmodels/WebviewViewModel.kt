/*
 * Holds the web view screen's UI state as LiveData, fed by setters the screen calls, and turns
 * button click streams into one-shot requests the screen observes. Close handling goes through
 * closeWebview to the open onWebviewClose, which subclasses override to handle their own causes.
 * Saving and restoring state reach hooks that do nothing unless a subclass fills them.
 */
package viewmodels

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.form.NorvinoBehaviourViewModel
import app.config2.isIllustratedLoadingIndicatorMessageEnabled
import app.di5.RemoteConfigReader
import app.rx.throttleFirst2
import app.ui.SingleLiveEvent
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import navigation2.NavigationAction
import org.koin.android.ext.android.inject

/**
 * The view model of a web view screen (WebviewActivity): the state of its back/forward buttons and
 * progress bar, the requests its buttons make of the web view, and the close of the web flow, which
 * each screen answers in onWebviewClose.
 */
abstract class WebviewViewModel(application: Application) : NorvinoBehaviourViewModel(application) {

    /**
     * Koin resolves this lazily on first use, so the config is looked up only when isLoading is
     * first read.
     */
    private val configService by application.inject<RemoteConfigReader>()

    /**
     * The mutable holders stay private; the screen observes the read-only LiveData views declared
     * below.
     */
    private val canGoBack = MutableLiveData<Boolean>()
    private val canGoForward = MutableLiveData<Boolean>()
    private val progressLive = MutableLiveData<Int>()
    /**
     * Event holders for the button requests; each emission carries Unit, because only the fact
     * that it happened matters.
     */
    private val goBackEvents = SingleLiveEvent<Unit>()
    private val goForwardEvents = SingleLiveEvent<Unit>()
    private val closeEvents = SingleLiveEvent<Unit>()

    val backwardEnabled: LiveData<Boolean> get() = canGoBack
    val forwardEnabled: LiveData<Boolean> get() = canGoForward
    val progress: LiveData<Int> get() = progressLive
    val goBackRequests: LiveData<Unit> get() = goBackEvents
    val goForwardRequests: LiveData<Unit> get() = goForwardEvents
    val closeRequests: LiveData<Unit> get() = closeEvents

    /**
     * Whether the loading view shows its tips, as the remote config's illustrated loading
     * indicator toggle says.
     */
    val isLoading: Boolean
        get() = configService.isIllustratedLoadingIndicatorMessageEnabled()

    /**
     * Assigning value must happen on the main thread, so these setters must be called from it.
     */
    fun setCanGoBack(value: Boolean) {
        canGoBack.value = value
    }

    fun setCanGoForward(value: Boolean) {
        canGoForward.value = value
    }

    fun setProgress(value: Int) {
        progressLive.value = value
    }

    /**
     * Each button's clicks become a request for the screen; errors are logged and the subscriptions
     * end with the view model.
     */
    fun bindNavigation(backClicks: Observable<Unit>, forwardClicks: Observable<Unit>, closeClicks: Observable<Unit>) {
        // Each stream passes through throttleFirst2 before it triggers a request. Each
        // subscription is added to the inherited disposables, so it is disposed along with them.
        backClicks.throttleFirst2()
            .subscribe({ goBackEvents.value = Unit }, { logClickError(it) })
            .addTo(disposables)
        forwardClicks.throttleFirst2()
            .subscribe({ goForwardEvents.value = Unit }, { logClickError(it) })
            .addTo(disposables)
        closeClicks.throttleFirst2()
            .subscribe({ closeEvents.value = Unit }, { logClickError(it) })
            .addTo(disposables)
    }

    /**
     * Delegates to the open handler, so a subclass override takes effect here too.
     */
    fun closeWebview(closeCause: WebviewCloseCause, url: String) {
        onWebviewClose(closeCause, url)
    }

    /**
     * A back press leaves the screen; any other cause that a screen does not answer is only
     * logged.
     */
    open fun onWebviewClose(closeCause: WebviewCloseCause, url: String) {
        when (closeCause) {
            // The action is dispatched to the store inherited from the base view model; an
            // override that still wants this behaviour has to call super.
            WebviewCloseCause.BACK_PRESS -> store.dispatch(NavigationAction.Transition())
            else -> Logger.logWarning(TAG, "Received unknown close cause -> $closeCause")
        }
    }

    open fun onRestoreInstanceState(bundle: Bundle?) = Unit

    open fun onSaveInstanceState(bundle: Bundle?) = Unit

    /**
     * The base-class hooks route to the open instance-state methods, which do nothing unless a
     * subclass overrides them.
     */
    override fun restoreState(bundle: Bundle) = onRestoreInstanceState(bundle)

    override fun saveState(bundle: Bundle) = onSaveInstanceState(bundle)

    private fun logClickError(e: Throwable) {
        Logger.logDebugWithThrowable(TAG, "There was an error on the clicks of the webview buttons", e)
    }

    private companion object {
        const val TAG = "WebviewViewModel"
    }
}
