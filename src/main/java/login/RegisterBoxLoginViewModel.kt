/*
 * Turns the register and login click streams of the register-box login screen into navigation
 * dispatches and analytics events. bindClicks tags each stream with an int code, merges the two,
 * and sends each code through handleClickResult, which dispatches a navigation action to the store
 * and tracks the matching event. The analytics tracker comes from Koin in init, and the
 * subscription joins the inherited disposables. The view model keeps no state of its own, so
 * saveState and restoreState are empty.
 */
package login

import android.app.Application
import android.os.Bundle
import tracking.AnalyticsTracker
import analytics.actions.RegisterBoxAction
import app.analytics2.AnalyticsScreen
import app.booking.form.NorvinoBehaviourViewModel
import app.rx.throttleFirst2
import app.tracking.events.LoginClickedAction
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin
import navigation2.NavigationAction

class RegisterBoxLoginViewModel(application: Application) : NorvinoBehaviourViewModel(application) {
    /**
     * Read only through eventHub, so the tracker is resolved on the first tracked click.
     */
    private val eventHubLazy: Lazy<AnalyticsTracker>

    private fun mapRegisterClick(it: Unit): Int {
        return MERGE_EVENT_REGISTER
    }

    private fun mapLoginClick(it: Unit): Int {
        return MERGE_EVENT_LOGIN
    }

    /**
     * Any other code, or null, matches neither branch and does nothing.
     */
    private fun handleClickResult(mergeEvent: Int?) {
        when (mergeEvent) {
            MERGE_EVENT_REGISTER -> {
                store.dispatch(NavigationAction.EnableOff())
                eventHub.trackEvent(RegisterBoxAction)
            }

            MERGE_EVENT_LOGIN -> {
                store.dispatch(NavigationAction.Reset)
                eventHub.trackEvent(LoginClickedAction(AnalyticsScreen.REGISTER_BOX_LOGIN))
            }
        }
    }

    private fun logMergeError(e: Throwable) {
        Logger.logWarningWithThrowable(TAG, "error in merge of registerClick and loginClick", e)
    }

    private val eventHub: AnalyticsTracker
        get() = eventHubLazy.value

    override fun restoreState(bundle: Bundle) {

    }

    override fun saveState(bundle: Bundle) {

    }

    private val clicks = BoxStateSource()

    init {
        val scope = getApplication<Application>().getKoin()

        // inject() only builds the Lazy; the actual lookup happens the first time eventHub is
        // read.
        eventHubLazy = scope.inject()

        // clicks is declared above this init block, so it is already built when added; moving it
        // below would pass an uninitialized value.
        addBehaviour(clicks)
    }

    fun refresh2() {
        refresh()
    }

    fun bindClicks(registerClick: Observable<Unit>, loginClick: Observable<Unit>) {
        val mergeClick = Observable.merge(
            registerClick.map { mapRegisterClick(it) },
            loginClick.map { mapLoginClick(it) }
        )

        // throttleFirst2 wraps the merged stream, so it applies to both buttons together rather
        // than to each one alone; an error is logged and ends the subscription.
        val disposable = mergeClick.throttleFirst2().subscribe(
            { mergeEvent -> handleClickResult(mergeEvent) },
            { e -> logMergeError(e) }
        )
        // Each call to bindClicks adds another subscription, and all of them are disposed together
        // with the inherited disposables.
        disposable.addTo(disposables)
    }

    companion object {
        private const val TAG = "RegisterBoxLoginViewModel"
        /**
         * The two codes only need to differ; they never leave this class.
         */
        private const val MERGE_EVENT_REGISTER = 1
        private const val MERGE_EVENT_LOGIN = 2
    }
}
