/*
 * Wraps a rekotlin Store of NorvinoState whose single root reducer passes each action to seven
 * slice reducers and copies their results into a new state. Two slice reducers are injected and
 * the rest are called as objects. Dispatches of actions and action creators go through
 * enforceUIThread, which reports a non-fatal error when called off the main thread. subscribe,
 * unsubscribe and getState pass straight to the store.
 */
package app.redux

import android.os.Handler
import app.boxes.AuthenticationReducer
import app.boxes.BoxesReducer
import app.boxes.ContentReducer
import app.boxes.GlobalReducer
import app.boxes.NavigationContainerReducer
import app.boxes.RouteGuardReducer
import app.boxes.SettingsReducer
import app.redux.state.NorvinoState
import com.norvino.beneficiary.common_ui.utils.isMainThread
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.errors.NonFatalError
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.reportNonFatal
import org.rekotlin.Action
import org.rekotlin.Store
import org.rekotlin.StoreSubscriber
import org.rekotlin.StoreType

class ReduxStore(
    private val authenticationReducer: AuthenticationReducer,
    private val boxesReducer: BoxesReducer
) {
    /**
     * Assigned in init; the store alone holds the current state, which is read back through
     * getState.
     */
    private val store: Store<NorvinoState>

    /**
     * Each slice reducer receives only its own slice of the previous state, so it cannot see
     * changes another reducer makes for the same action.
     */
    private fun reduce(
        action: Action,
        state: NorvinoState?
    ): NorvinoState {
        // A null state, as on the first reduce, starts from a default NorvinoState.
        val currentState = state ?: NorvinoState()
        // copy keeps any NorvinoState fields not listed here unchanged from the previous state.
        return currentState.copy(
            navigation = RouteGuardReducer.reduce(action, currentState.navigation),
            navigationContainer = NavigationContainerReducer.reduce(action, currentState.navigationContainer),
            settings = SettingsReducer.reduce(action, currentState.settings),
            authentication = authenticationReducer.reduce(action, currentState.authentication),
            boxes = boxesReducer.reduce(action, currentState.boxes),
            global = GlobalReducer.reduce(action, currentState.global),
            content = ContentReducer.reduce(action, currentState.content)
        )
    }

    /**
     * Skipping repeats depends on NorvinoState equality: when a reduce yields an equal state,
     * subscribers are not notified.
     */
    init {
        // With automaticallySkipRepeats set, the store is built around reduce and starts from a
        // default NorvinoState.
        store = Store(::reduce, NorvinoState(), automaticallySkipRepeats = true)
    }

    fun dispatchAction(action: String) {
        boxesReducer.dispose(action)
    }

    /**
     * The creator receives the current state and the store, and a null result means no action is
     * dispatched.
     */
    fun dispatchActionCreator(actionCreator: (NorvinoState, StoreType<NorvinoState>) -> Action?) {
        enforceUIThread {
            store.dispatch(actionCreator)
        }
    }

    fun dispatch(action: Action) {
        enforceUIThread {
            store.dispatch(action)
        }
    }

    /**
     * Returns the state after the most recent reduce, or the default state before any dispatch.
     */
    fun getState(): NorvinoState {
        return store.state
    }

    fun initHandler(handler: Handler? = null) {
        // A Handler is only created when none is passed; it is not kept
        handler ?: Handler()
    }

    /**
     * The subscriber is then told of new states until it is passed to unsubscribe.
     */
    fun subscribe(subscriber: StoreSubscriber<NorvinoState>) {
        store.subscribe(subscriber)
    }

    fun unsubscribe(subscriber: StoreSubscriber<NorvinoState>) {
        store.unsubscribe(subscriber)
    }

    // Off the UI thread the error is logged and reported, but the block still runs
    private fun enforceUIThread(block: () -> Unit) {
        // Each off-thread call builds and reports a fresh NonFatalError, so repeated calls produce
        // repeated reports.
        if (!isMainThread()) {
            val error = NonFatalError(
                AppError.ErrorType.APP,
                "N/A",
                "enforceUIThread",
                "Dispatch not running on UI thread when it should",
                ""
            )
            Logger.logDebugWithThrowable(
                TAG,
                "Not Running on UI Thread but really should!",
                error
            )
            error.reportNonFatal()

            block()
        } else {
            block()
        }
    }

    companion object {
        private const val TAG = "ReduxStore"
    }
}
