/*
 * Base view model that gives subclasses a Redux store, the last state pushed in through
 * updateState, a disposable bag and two LiveData channels, one for events and one for errors.
 * Actions go to the store through dispatch or dispatchAsync. Each clear method dispatches a Boxes
 * action, and the voucher variants also clear the cached activities for that voucher id.
 * Subclasses supply saveState and restoreState to persist their own data in a Bundle.
 */
package app.booking.form

import activities.ActivityCache
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.defaults.PriceBreakdownEvent
import app.redux.ReduxStore
import app.redux.state.NorvinoState
import app.voucher2.hasPendingId
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

abstract class BaseNorvinoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Resolved from Koin only on first read of value, so constructing the view model does not
     * touch the container.
     */
    private val actionDispatcherLazy: Lazy<ReduxStore> = getApplication<Application>().inject()

    /** The store, for subclasses (getActionDispatcher() for Java-style callers). */
    protected val actionDispatcher: ReduxStore
        /**
         * The JvmName keeps this getter's JVM signature from clashing with the explicit
         * getActionDispatcher() below. currentStateValue and getCurrentState() avoid the same
         * clash.
         */
        @JvmName("actionDispatcherValue") get() = actionDispatcherLazy.value

    @get:JvmName("currentStateValue")
    protected var currentState: NorvinoState? = null
        private set
    protected fun getCurrentState(): NorvinoState? {
        return currentState
    }

    /**
     * Subscriptions added here are disposed together in onCleared.
     */
    protected val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Subclasses write through getMutableState(), and getState() hands out the same object typed
     * as read-only LiveData.
     */
    private val mutableState =
        MutableLiveData<PriceBreakdownEvent>()
    protected fun getMutableState(): MutableLiveData<PriceBreakdownEvent> {
        return mutableState
    }

    /**
     * Expose the mutable state LiveData from view model
     * @return [LiveData]
     */
    fun getState(): LiveData<PriceBreakdownEvent> {
        return mutableState
    }
    private val mutableError = MutableLiveData<AppError>()
    fun getError(): LiveData<AppError> = mutableError
    protected fun getMutableError(): MutableLiveData<AppError> {
        return mutableError
    }

    fun dispatch(action: org.rekotlin.Action) {
        getActionDispatcher().dispatch(action)
    }

    /**
     * The creator receives the current state and the store, and the action it returns is handled
     * by the store's dispatchActionCreator.
     */
    fun dispatchAsync(actionCreator: (NorvinoState, org.rekotlin.StoreType<NorvinoState>) -> org.rekotlin.Action?) {
        getActionDispatcher().dispatchActionCreator(actionCreator)
    }

    protected fun getActionDispatcher(): ReduxStore {

        return actionDispatcherLazy.value
    }

    /**
     * Clear current activity
     */
    fun clearCurrentActivity(currentState: NorvinoState = getActionDispatcher().getState()) {
        // Dispatches only when boxes report a pending id, so otherwise nothing is sent to the
        // store.
        if (currentState.boxes.hasPendingId()) {
            dispatch(BoxesActions.ClearCurrentActivity)
        }
    }

    /**
     * Clear [Activity]
     */
    fun clearVoucherActivities(voucherId: String) {
        // The store and the ActivityCache are both cleared for the same voucherId, store first.
        dispatch(BoxesActions.ClearActivities(voucherId))
        getApplication<Application>().get<ActivityCache>().clearActivities(voucherId = voucherId)
    }

    /**
     * Clear search and [Activity]
     */
    fun clearSearchAndActivities(voucherId: String) {
        dispatch(BoxesActions.ClearCurrentSearchAndActivities(voucherId))
        getApplication<Application>().get<ActivityCache>().clearActivities(voucherId = voucherId)
    }

    private fun getNorvinoApplication(): Application {
        return super.getApplication()
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()

        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    /**
     * Restore individual view model data from bundle (instance state)
     * @param [bundle] Saved data
     */
    abstract fun restoreState(bundle: Bundle)

    /**
     * Store individual view model data to bundle (instance state)
     * @param [bundle] Saved data
     */
    abstract fun saveState(bundle: Bundle)

    /**
     * Update the overall view models state
     * @param [newState] New [NorvinoState] state
     */
    open fun updateState(newState: NorvinoState) {
        // Overrides must call super, or currentState stops tracking the store.
        currentState = newState
    }

    fun getApplicationContext(): Context {
        return getNorvinoApplication().applicationContext
    }
}
