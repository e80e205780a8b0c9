/*
 * Base Android view model that reaches the app's Redux store lazily through Koin and forwards
 * actions to it. It exposes one LiveData of view state, read-only to observers through state and
 * writable by subclasses through mutableState. It also keeps the last app state handed to
 * onStateChanged and disposes the shared CompositeDisposable when the view model is cleared.
 */
package viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.redux.state.NorvinoState as AppState
import app.defaults.PriceBreakdownEvent as ViewState
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoin
import app.redux.ReduxStore

abstract class BaseStateViewModel(application: Application) : AndroidViewModel(application) {

    // The Koin scope is resolved on construction, the store itself on first use
    private val store: ReduxStore by getApplication<Application>().getKoin().let { scope ->
        lazy { scope.get<ReduxStore>(ReduxStore::class, null, null) }
    }

    /**
     * Disposed in onCleared; RxJava disposes anything later added to a disposed
     * CompositeDisposable immediately.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val stateLiveData: MutableLiveData<ViewState> = MutableLiveData()

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

    /**
     * Same object as state, so a value set here reaches observers of state.
     */
    protected val mutableState: MutableLiveData<ViewState>
        get() = stateLiveData

    val state: LiveData<ViewState>
        get() = stateLiveData

    // Stays null until the first state update has been handled
    protected var currentState: AppState? = null
        private set

    /**
     * The first call to this or dispatch triggers the lazy store lookup.
     */
    fun dispatchAction(actionCreator: (AppState, org.rekotlin.StoreType<AppState>) -> org.rekotlin.Action?) {
        store.dispatchActionCreator(actionCreator)
    }

    fun dispatch(action: org.rekotlin.Action) {
        store.dispatch(action)
    }

    protected fun getDisposables(): CompositeDisposable {
        return disposables
    }

    abstract fun onSaveState(bundle: Bundle);
    abstract fun onRestoreState(state: Bundle);

    open fun onStateChanged(newState: AppState) {
        currentState = newState
    }

    /**
     * The isDisposed check keeps dispose from running a second time.
     */
    override fun onCleared() {
        super.onCleared()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
